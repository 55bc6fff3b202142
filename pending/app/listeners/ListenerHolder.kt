package app.listeners

import app.changes.ChangeListener

abstract class ListenerHolder : Observable {
    /**
     * Being a Set, adding the same listener twice keeps one entry; only ChangeListener instances
     * can be added.
     */
    private val mutableListeners: MutableSet<Observable.Listener> = mutableSetOf()
    final override fun removeListener(listener: Observable.Listener) {
        mutableListeners.remove(listener)
    }
    fun addListener(listener: ChangeListener) {
        mutableListeners.add(listener)
    }
    // Returns a copy, so callers are not affected by later additions or removals.
    fun getListeners(): Set<Observable.Listener> {
        return mutableListeners.toSet()
    }
}
