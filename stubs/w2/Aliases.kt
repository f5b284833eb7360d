// Stands in for kotlin.coroutines.ContinuationInterceptor (kotlin-stdlib) under its short name; used from Kotlin only.
package w2

typealias f_2 = kotlin.coroutines.ContinuationInterceptor
