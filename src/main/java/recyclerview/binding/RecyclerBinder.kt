/*
 * Extension helpers that wire item lists and scroll behaviour onto a RecyclerView. Scroll helpers
 * wrap callbacks in a RecyclerItemDecoration listener and register its removal through
 * runOnDestroy on the given owner, and the last-item and app-bar helpers are both built on
 * addScrollListener. bindAdapter feeds each list emitted by the flow into the adapter's submitList
 * and installs a layout manager, defaulting to a vertical LinearLayoutManager.
 */
package recyclerview.binding

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.view.runOnDestroy
import app.ui.view.setShadowColors
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

// Replaces all existing item decorations with the given one
fun RecyclerView.removeAllItemDecorations(itemDecoration: RecyclerView.ItemDecoration) {
    // Always removes index 0, because the remaining decorations shift down after each removal.
    while (itemDecorationCount > 0)
        removeItemDecorationAt(0)
    addItemDecoration(itemDecoration)
}

fun RecyclerView.addLastItemListener(owner: LifecycleOwner, previousListener: ((RecyclerView, Int, Int) -> Unit)? = null,
                                     onLastItemReached: (RecyclerView) -> Unit) {
    // Null for the state callback means only scroll deltas drive the last-item check.
    addScrollListener(owner, null, LastItemReachedAction(previousListener, this, onLastItemReached))
}

fun RecyclerView.addScrollListener(owner: LifecycleOwner, onScrollStateChanged: ((RecyclerView, Int) -> Unit)? = null,
                                   onScrolled: ((RecyclerView, Int, Int) -> Unit)? = null) {
    val listener = RecyclerItemDecoration(onScrollStateChanged, onScrolled)
    addOnScrollListener(listener)
    owner.runOnDestroy { removeOnScrollListener(listener) }
}

fun RecyclerView.addAppBarScrollListener(owner: LifecycleOwner, appBarLayout: AppBarLayout) {
    appBarLayout.setShadowColors()
    addScrollListener(owner, null, AppBarScrollHandler(this, appBarLayout))
}

fun RecyclerView.bindAdapter(lifecycleScope: LifecycleCoroutineScope,
                             items: Flow<List<Any?>>,
                             adapter: RecyclerAdapter,
                             hasFixedSize: Boolean = false,
                             layoutManager: RecyclerView.LayoutManager? = null) {
    // Collection runs in lifecycleScope, so list updates stop once that scope is cancelled.
    items.onEach(adapter::submitList)
        .launchIn(lifecycleScope)
    setHasFixedSize(hasFixedSize)
    this.layoutManager = layoutManager ?: LinearLayoutManager(context)
    this.adapter = adapter
}
