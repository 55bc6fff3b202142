package view.pooling

import androidx.customview.poolingcontainer.PoolingContainerListener

/**
 * Holds the [PoolingContainerListener]s registered on a view and notifies them.
 */
class PoolingContainerListenerHolder {
    private val listeners = ArrayList<PoolingContainerListener>()

    fun notifyListeners() {
        // Iterate through listeners in reverse order.
        for (index in listeners.lastIndex downTo 0) {
            // The last registered listener is released first; an empty list does nothing.
            listeners[index].onRelease()
        }
    }
}
