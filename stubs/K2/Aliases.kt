// Stands in for kotlin.reflect.KClass (kotlin-stdlib) under its short name; used from Kotlin only.
package K2

typealias b_2<T> = kotlin.reflect.KClass<T>
