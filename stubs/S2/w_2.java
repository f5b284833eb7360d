// Stands in for kotlinx.coroutines.internal.Symbol (kotlinx-coroutines-core; final): a named marker value.
package S2;

public final class w_2 {

    public final String a;

    public w_2(String a) {
        this.a = a;
    }

    @Override
    public String toString() {
        return "<" + a + ">";
    }
}
