// Stands in for kotlin.jvm.internal.Lambda (kotlin-stdlib) under its short name.
package F2;

import kotlin.jvm.internal.Lambda;

public abstract class j_2 extends Lambda<Object> {

    public j_2(int arity) {
        super(arity);
    }
}
