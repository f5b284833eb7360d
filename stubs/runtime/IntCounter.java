// Stands in for kotlin.jvm.internal.Ref.IntRef (kotlin-stdlib; final, field element): a shared int.
package runtime;

public final class IntCounter {

    public int count;

    @Override
    public String toString() {
        return String.valueOf(count);
    }
}
