package modes

/**
 * The permission kinds, kept as ints: an entry is its ordinal + 1 and 0 stands for none. Entry 1
 * is notifications.
 */
object StorageMode {
    /** Every entry of the first [count], in order. */
    @JvmStatic
    fun all(count: Int): IntArray = IntArray(count) { it + 1 }

    /** The entry's index on the Dart side. */
    @JvmStatic
    fun rawValue(mode: Int): Int = mode - 1
}
