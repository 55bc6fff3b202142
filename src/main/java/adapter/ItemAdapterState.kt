package adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import app.model.IntIdentified
import app.model.LongIdentified
import app.model.StringIdentified

/**
 * The [DiffUtil.ItemCallback] of the list adapters.
 *
 * Two items are the same row when they are of the same class and carry the same id
 * ([LongIdentified], [IntIdentified], [StringIdentified]); items without an id are the same row when equal.
 * A row's content is unchanged when the items are equal.
 */
class ItemAdapterState<T : Any> : DiffUtil.ItemCallback<T>() {

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        if (oldItem::class != newItem::class) return false
        return when {
            oldItem is LongIdentified && newItem is LongIdentified -> oldItem.id == newItem.id
            oldItem is IntIdentified && newItem is IntIdentified -> oldItem.id == newItem.id
            oldItem is StringIdentified && newItem is StringIdentified -> oldItem.id == newItem.id
            else -> oldItem == newItem
        }
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
}

/** An [ItemAdapterState] for lists of any item type. */
fun ItemAdapterState(): ItemAdapterState<Any> = ItemAdapterState<Any>()
