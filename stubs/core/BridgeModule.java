// Stands in for kotlin.Pair (kotlin-stdlib) as the cache's (found, value) pair: found is a Boolean,
// value the payload.
package core;

public class BridgeModule extends u2.d_2 {

    public final Object found;
    public final Object value;

    public BridgeModule(Object found, Object value) {
        super(found, value);
        this.found = found;
        this.value = value;
    }
}
