// Stands in for kotlin.Pair (kotlin-stdlib) under a readable name: a module name and its method set.
package app.bridge.model;

public class BridgeModule extends u2.d_2 {

    public BridgeModule(Object first, Object second) {
        super(first, second);
    }
}
