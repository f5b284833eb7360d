// Stands in for kotlinx.coroutines.Dispatchers (kotlinx-coroutines-core): the IO dispatcher as a field.
package coroutines;

import kotlinx.coroutines.CoroutineDispatcher;

public final class Dispatchers {

    public static final CoroutineDispatcher io = kotlinx.coroutines.Dispatchers.getIO();

    private Dispatchers() {
    }
}
