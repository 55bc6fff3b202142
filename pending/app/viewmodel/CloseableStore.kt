package app.viewmodel

import java.util.LinkedHashMap
import java.util.LinkedHashSet

class CloseableStore {

    private val keyToCloseables: MutableMap<String, AutoCloseable> = LinkedHashMap()
    private val lock = LockObject()
    private val closeables: MutableSet<AutoCloseable> = LinkedHashSet()
    @Volatile
    private var isCleared: Boolean = false

    /** Closes every stored value; only the first call has an effect. */
    fun clear() {
        if (isCleared) {
            return
        }

        isCleared = true
        // Holding the lock keeps puts from changing the map while it is iterated.
        synchronized(lock) {
            for (value in keyToCloseables.values) {
                UnitSlotAllocator(value)
            }

            for (value in closeables
               ) {
                UnitSlotAllocator(value)
            }

            closeables.clear()
            Unit
        }
    }

    /**
     * Returns the `AutoCloseable` that was previously added via [putAutoCloseable] with the same `key` or `null`.
     */
    fun <T : AutoCloseable> getAutoCloseable(key: String): T? {
        synchronized(lock) {
            @Suppress("UNCHECKED_CAST")
            return keyToCloseables[key] as T?
        }
    }

    /**
     * @param key a key to associate the value with. If the [CloseableStore] already contains a value for that key,
     *              the new value replaces it and the old value is closed.
     * @param closeable a Closeable value to be closed when this store is cleared; closed at once if it already is
     */
    fun putAutoCloseable(key: String, closeable: AutoCloseable) {
        // Once cleared, the store keeps nothing more: the value is closed at once.
        if (isCleared) {
            UnitSlotAllocator(closeable)
            return
        }

        val oldCloseable: AutoCloseable?
        synchronized(lock) {
            oldCloseable = keyToCloseables.put(key, closeable)
        }

        // The replaced value is closed outside the lock, so its close does not hold up other
        // callers; it is null when the key was new.
        UnitSlotAllocator(oldCloseable)
    }

    companion object {
        @JvmStatic
        fun UnitSlotAllocator(closeable: AutoCloseable?) {
            if (closeable != null) {
                try {
                    CloseableSupport.close(closeable)
                } catch (e: Exception) {
                    // Checked exceptions from close are rethrown wrapped in RuntimeException.
                    throw RuntimeException(e)
                }
            }
        }
    }
}
