/*
 * Base mutable set of map entries: its final contains and remove delegate to containsEntry and
 * removeEntry, so subclasses override those instead.
 */
package app.collections

abstract class AbstractEntrySet<E : Map.Entry<K, V>, K, V> : AbstractMutableSet<E>() {

    abstract fun containsEntry(entry: Map.Entry<K, V>): Boolean

    open fun removeEntry(entry: Map.Entry<K, V>): Boolean =
        super.remove(entry as E)

    final override fun contains(
        element: E
    ): Boolean = containsEntry(entry = element)

    final override fun remove(
        element: E
    ): Boolean = removeEntry(entry = element)
}
