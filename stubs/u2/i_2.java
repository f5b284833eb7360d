// Stands in for kotlin.Unit (kotlin-stdlib): holds its one instance under the short field name a.
package u2;

public final class i_2 {

    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private i_2() {
    }
}
