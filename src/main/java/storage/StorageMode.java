/*
 * Turns a one-based mode number into a zero-based index. For example, mode 3 gives 2, and mode 0
 * gives -1.
 */
package storage;

/**
 * Cache mode numbers as CacheStore passes them: 1 memory map, 2 expiring, 3 persistent, 4 settings
 * store.
 */
public final class StorageMode {

    private StorageMode() {}

    /** Maps a mode number to CacheStore's switch index. Unknown modes fall outside 0 to 3. */
    public static int toIndex(int mode) {
        return mode - 1;
    }
}
