// Stands in for kotlinx.coroutines.GlobalScope (kotlinx-coroutines-core) as a field.
package coroutines;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.GlobalScope;

public final class Scopes {

    public static final CoroutineScope global = GlobalScope.INSTANCE;

    private Scopes() {
    }
}
