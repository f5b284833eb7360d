// Stands in for kotlinx.coroutines.CoroutineDispatcher (kotlinx-coroutines-core) under its short name;
// used from Kotlin only.
package N2

typealias t_2 = kotlinx.coroutines.CoroutineDispatcher
