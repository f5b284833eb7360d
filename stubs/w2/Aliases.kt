// Stands in for kotlin.coroutines types (kotlin-stdlib) under their short names; used from Kotlin only.
package w2

typealias f_2 = kotlin.coroutines.ContinuationInterceptor
typealias g_2 = kotlin.coroutines.CoroutineContext.Element
typealias h_2 = kotlin.coroutines.CoroutineContext.Key<*>
typealias i_2 = kotlin.coroutines.CoroutineContext
