/*
 * RecyclerView holder base whose subclasses push one typed item into their view through bind.
 */
package recyclerview.binding

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class AbstractBindingViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: T)
}
