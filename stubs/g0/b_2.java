// Stands in for androidx.lifecycle.viewmodel MutableCreationExtras (R8 name g0.b_2): a copy of the given extras.
package g0;

public final class b_2 extends d0.l_2 {
    public b_2(d0.l_2 initialExtras) {
        a.putAll(initialExtras.a);
    }
}
