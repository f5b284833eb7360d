// Stands in for kotlinx.coroutines.CoroutineScope (kotlinx-coroutines-core) under its short name.
package N2;

import kotlinx.coroutines.CoroutineScope;

public interface v_2 extends CoroutineScope {
}
