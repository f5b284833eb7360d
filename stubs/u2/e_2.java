// Stands in for kotlin.Result.Failure (kotlin-stdlib; final and internal): the box that marks a failed
// computation in a Result-style value.
package u2;

public class e_2 implements java.io.Serializable {

    public final Throwable exception;

    public e_2(Throwable exception) {
        this.exception = exception;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof e_2 && java.util.Objects.equals(exception, ((e_2) other).exception);
    }

    @Override
    public int hashCode() {
        return exception == null ? 0 : exception.hashCode();
    }

    @Override
    public String toString() {
        return "Failure(" + exception + ")";
    }
}
