// Stands in for androidx.lifecycle.viewmodel CreationExtras.Empty (R8 name g0.a_2).
package g0;

public final class a_2 extends d0.l_2 {
    public static final d0.l_2 b = new a_2();

    private a_2() {}
}
