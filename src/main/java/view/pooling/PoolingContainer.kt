package view.pooling

import android.view.View
import androidx.core.view.allViews
import androidx.recyclerview.widget.RecyclerView

/**
 * These tag keys must differ, or the marker and the holder would overwrite each other's tag.
 */
private const val IsPoolingContainerTag = 2131362486
private const val PoolingContainerListenerHolderTag = 2131362790

/**
 * Retrieves the [PoolingContainerListenerHolder] associated with this view, creating and
 * storing a new one if there is none yet.
 */
fun View.getListenerHolder(): PoolingContainerListenerHolder {
    val key = PoolingContainerListenerHolderTag
    // The holder is created once per view and reused on later calls.
    return getTag(key) as PoolingContainerListenerHolder?
        ?: PoolingContainerListenerHolder().also { setTag(key, it) }
}

/**
 * Visits this view and all of its descendants and notifies the
 * [PoolingContainerListener]s registered on each of them.
 */
fun View.dispatchDetached() {
    // allViews includes this view itself, so its own listeners are notified too.
    allViews.forEach { view ->
        view.getListenerHolder().notifyListeners()
    }
}

/**
 * Add a marker to this [RecyclerView] so that it is treated as a pooling container.
 */
fun RecyclerView.markAsPoolingContainer() {
    setTag(IsPoolingContainerTag, true)
}
