// Stands in for kotlin.Result.Failure (kotlin-stdlib; final and internal) under a readable name.
package app.bridge.model;

public class AbortedResult extends u2.e_2 {

    public AbortedResult(Throwable exception) {
        super(exception);
    }
}
