/*
 * Wraps a value a contract produces synchronously, so the caller can skip launching an activity.
 */
package contract;

/**
 * A result that a contract gives at once, without starting an activity.
 */
public final class ResultPayload {
    public final Object value;

    public ResultPayload(Object value) {
        this.value = value;
    }
}
