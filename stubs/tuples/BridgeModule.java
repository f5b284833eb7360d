// Stands in for kotlin.Pair (kotlin-stdlib) under a readable name: a key and a value for building a map.
package tuples;

public class BridgeModule extends u2.d_2 {

    public BridgeModule(Object first, Object second) {
        super(first, second);
    }
}
