package recyclerview.binding

import android.view.MotionEvent
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

// Extensions that bind the app's recycler views to item flows, decorations and scroll listeners.

/**
 * Shows the lists of [items] in this recycler view through [adapter], each list replacing the one before, while
 * [lifecycleScope] is active. Uses [layoutManager], else the one already set, else a vertical [LinearLayoutManager].
 */
fun <T> RecyclerView.bind(
    lifecycleScope: CoroutineScope,
    items: Flow<List<T>>,
    adapter: RecyclerAdapter,
    layoutManager: RecyclerView.LayoutManager? = null,
    hasFixedSize: Boolean = false,
) {
    lifecycleScope.launch {
        items.collect { adapter.submitList(it) }
    }
    setHasFixedSize(hasFixedSize)
    this.layoutManager = layoutManager ?: this.layoutManager ?: LinearLayoutManager(context)
    this.adapter = adapter
}

/** Same as [bind] (with [hasFixedSize] before [layoutManager]). */
fun <T> RecyclerView.init(
    lifecycleScope: CoroutineScope,
    items: Flow<List<T>>,
    adapter: RecyclerAdapter,
    hasFixedSize: Boolean = false,
    layoutManager: RecyclerView.LayoutManager? = null,
) = bind(lifecycleScope, items, adapter, layoutManager, hasFixedSize)

/** Same as [bind]. */
fun <T> RecyclerView.bindItems(
    lifecycleScope: CoroutineScope,
    items: Flow<List<T>>,
    adapter: RecyclerAdapter,
    layoutManager: RecyclerView.LayoutManager? = null,
) = bind(lifecycleScope, items, adapter, layoutManager)

/** Same as [bind] on [recyclerView]. */
@JvmName("bindItemsOf")
fun <T> bindItems(
    recyclerView: RecyclerView,
    lifecycleScope: CoroutineScope,
    items: Flow<List<T>>,
    adapter: RecyclerAdapter,
    layoutManager: RecyclerView.LayoutManager? = null,
) = recyclerView.bind(lifecycleScope, items, adapter, layoutManager)

/** Same as [bind]. */
fun <T> RecyclerView.data(
    lifecycleScope: CoroutineScope,
    items: Flow<List<T>>,
    adapter: RecyclerAdapter,
    layoutManager: RecyclerView.LayoutManager? = null,
) = bind(lifecycleScope, items, adapter, layoutManager)

/** Same as [bind], for a flow of lists typed as any value. */
@Suppress("UNCHECKED_CAST")
fun RecyclerView.setup(
    lifecycleScope: CoroutineScope,
    items: Flow<*>,
    adapter: RecyclerAdapter,
    layoutManager: RecyclerView.LayoutManager? = null,
) = bind(lifecycleScope, items as Flow<List<Any?>>, adapter, layoutManager)

/**
 * What a list of [T] needs for [setupPracticesRecycler]: [diffCallback] compares the items, [layoutIdOf] gives the
 * layout of an item (also its view type) and [onItemClick] is told the item tapped.
 */
class AdapterConfig<T>(
    val diffCallback: DiffUtil.ItemCallback<T>,
    val onItemClick: (T) -> Unit,
    val layoutIdOf: (T) -> Int,
)

/**
 * Same as [bind] with an adapter that [config] describes: each item is shown in an [MVVMViewHolder] of its layout,
 * and a tap on it is passed on.
 */
@Suppress("UNCHECKED_CAST")
fun <T> RecyclerView.setupPracticesRecycler(
    lifecycleScope: CoroutineScope,
    items: Flow<List<T>>,
    config: AdapterConfig<T>,
    layoutManager: RecyclerView.LayoutManager? = null,
) {
    val adapter = RecyclerAdapter(
        config.diffCallback,
        { parent: ViewGroup, layoutId: Int ->
            MVVMViewHolder<T>(parent, layoutId, null) { item, _ -> config.onItemClick(item as T) }
        },
        { item -> config.layoutIdOf(item as T) },
    )
    bind(lifecycleScope, items, adapter, layoutManager)
}

/** Replaces the item decorations of this recycler view with [decoration]. */
fun RecyclerView.setItemDecoration(decoration: RecyclerView.ItemDecoration) {
    while (itemDecorationCount > 0) {
        removeItemDecorationAt(0)
    }
    addItemDecoration(decoration)
}

/** Same as [setItemDecoration]. */
fun RecyclerView.bind(decoration: RecyclerView.ItemDecoration) = setItemDecoration(decoration)

/** Same as [setItemDecoration]. */
fun RecyclerView.applyDecoration(decoration: RecyclerView.ItemDecoration) = setItemDecoration(decoration)

/** Same as [setItemDecoration]. */
fun RecyclerView.applyItemDecoration(decoration: RecyclerView.ItemDecoration) = setItemDecoration(decoration)

/** Same as [setItemDecoration]. */
fun RecyclerView.setSpacing(decoration: RecyclerView.ItemDecoration) = setItemDecoration(decoration)

/** Same as [setItemDecoration]. */
fun RecyclerView.background(decoration: RecyclerView.ItemDecoration) = setItemDecoration(decoration)

/** Adds [decoration] after the item decorations this recycler view has. */
fun RecyclerView.addDecoration(decoration: RecyclerView.ItemDecoration) = addItemDecoration(decoration)

/** Same as [addDecoration]. */
fun RecyclerView.addSpacing(decoration: RecyclerView.ItemDecoration) = addItemDecoration(decoration)

/**
 * Tells [onScrollStateChanged] and [onScrolled] about the scrolling of this recycler view until [owner] is
 * destroyed.
 */
fun RecyclerView.bindNestedScroll(
    owner: LifecycleOwner,
    onScrollStateChanged: ((RecyclerView, Int) -> Any?)?,
    onScrolled: ((RecyclerView, Int, Int) -> Any?)?,
) {
    val listener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            onScrollStateChanged?.invoke(recyclerView, newState)
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            onScrolled?.invoke(recyclerView, dx, dy)
        }
    }
    addOnScrollListener(listener)
    doOnDestroy(owner) { removeOnScrollListener(listener) }
}

/**
 * Tells [onScrolled] about the scrolling of this recycler view, and [onLastItemReached] each time a scroll shows its
 * last item (its layout manager must be a [LinearLayoutManager]), until [owner] is destroyed.
 */
fun RecyclerView.backValue(
    owner: LifecycleOwner,
    onScrolled: ((RecyclerView, Int, Int) -> Any?)?,
    onLastItemReached: (RecyclerView) -> Any?,
) {
    bindNestedScroll(owner, null) { recyclerView, dx, dy ->
        onScrolled?.invoke(recyclerView, dx, dy)
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val itemCount = layoutManager.itemCount
        if (itemCount == 1 || itemCount > 1 && layoutManager.findLastVisibleItemPosition() == itemCount - 1) {
            onLastItemReached(recyclerView)
        }
    }
}

/** Same as [backValue]. */
fun RecyclerView.bindClicks(
    owner: LifecycleOwner,
    onScrolled: ((RecyclerView, Int, Int) -> Any?)?,
    onLastItemReached: (RecyclerView) -> Any?,
) = backValue(owner, onScrolled, onLastItemReached)

/**
 * Tells [onScrollStateChanged] about the scroll state of this recycler view and [onTouched] about each touch that
 * starts on it, until [owner] is destroyed.
 */
fun RecyclerView.bindPlaceholders(
    owner: LifecycleOwner,
    onScrollStateChanged: (RecyclerView, Int) -> Any?,
    onTouched: () -> Any?,
) {
    bindNestedScroll(owner, onScrollStateChanged, null)
    val touchListener = object : RecyclerView.SimpleOnItemTouchListener() {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            if (e.actionMasked == MotionEvent.ACTION_DOWN) {
                onTouched()
            }
            return false
        }
    }
    addOnItemTouchListener(touchListener)
    doOnDestroy(owner) { removeOnItemTouchListener(touchListener) }
}

private fun doOnDestroy(owner: LifecycleOwner, action: () -> Unit) {
    owner.lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                source.lifecycle.removeObserver(this)
                action()
            }
        }
    })
}

/** The binding extensions above as plain functions that take the recycler view first. */
object RecyclerBinder {

    /** Same as [RecyclerView.bind] (with [hasFixedSize] before [layoutManager]). */
    @JvmStatic
    fun <T> bind(
        recyclerView: RecyclerView,
        scope: CoroutineScope,
        items: Flow<List<T>>,
        adapter: RecyclerAdapter,
        hasFixedSize: Boolean = false,
        layoutManager: RecyclerView.LayoutManager? = null,
    ) = recyclerView.bind(scope, items, adapter, layoutManager, hasFixedSize)

    /** Same as [RecyclerView.bind]. */
    @JvmStatic
    fun <T> bindRecycler(
        recyclerView: RecyclerView,
        scope: CoroutineScope,
        items: Flow<List<T>>,
        adapter: RecyclerAdapter,
        layoutManager: RecyclerView.LayoutManager? = null,
    ) = recyclerView.bind(scope, items, adapter, layoutManager)

    /** Same as [RecyclerView.bind]. */
    @JvmStatic
    fun <T> bindItems(
        recyclerView: RecyclerView,
        scope: CoroutineScope,
        items: Flow<List<T>>,
        adapter: RecyclerAdapter,
        layoutManager: RecyclerView.LayoutManager? = null,
    ) = recyclerView.bind(scope, items, adapter, layoutManager)

    /** Same as [RecyclerView.addDecoration]. */
    @JvmStatic
    fun addDecoration(recyclerView: RecyclerView, decorator: RecyclerView.ItemDecoration) =
        recyclerView.addDecoration(decorator)

    /** Same as [RecyclerView.setItemDecoration]. */
    @JvmStatic
    fun decorate(recyclerView: RecyclerView, decoration: RecyclerView.ItemDecoration) =
        recyclerView.setItemDecoration(decoration)

    /** Same as [RecyclerView.setItemDecoration]. */
    @JvmStatic
    fun configure(recyclerView: RecyclerView, decoration: RecyclerView.ItemDecoration) =
        recyclerView.setItemDecoration(decoration)
}
