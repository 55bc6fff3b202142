package recyclerview.binding

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * List adapter of the app's recycler views. [viewTypeOf] gives the view type (an `Int`) of an item, [createViewHolder]
 * makes the holder of a view type, usually an [MVVMViewHolder] whose layout is picked by the view type; each holder
 * that is an [AbstractBindingViewHolder] is bound to its item. Items are compared with [diffCallback], which must
 * accept every item submitted. [itemId], when given, is the stable id of an item, so a holder whose item comes back in a
 * new list keeps its position.
 */
@Suppress("UNCHECKED_CAST")
open class RecyclerAdapter(
    diffCallback: DiffUtil.ItemCallback<*>,
    private val createViewHolder: (parent: ViewGroup, viewType: Int) -> RecyclerView.ViewHolder,
    private val viewTypeOf: (item: Any?) -> Any? = { 0 },
    private val itemId: ((item: Any?) -> Long)? = null,
) : ListAdapter<Any?, RecyclerView.ViewHolder>(diffCallback as DiffUtil.ItemCallback<Any?>) {

    init {
        setHasStableIds(itemId != null)
    }

    override fun getItemId(position: Int): Long = itemId?.invoke(getItem(position)) ?: RecyclerView.NO_ID

    override fun getItemViewType(position: Int): Int = viewTypeOf(getItem(position)) as Int

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        createViewHolder.invoke(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? AbstractBindingViewHolder<Any?>)?.bind(getItem(position))
    }
}
