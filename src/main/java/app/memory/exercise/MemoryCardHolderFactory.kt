/*
 * Creates a view holder that inflates the text card layout and ignores the requested view type, so
 * every row it creates shares one layout.
 */
package app.memory.exercise

import android.view.ViewGroup
import app.ui.binding.MemoryCardTextItemBinding
import com.belriria.student.R
import recyclerview.binding.MVVMViewHolder

class MemoryCardHolderFactory : Function2<ViewGroup, Int, MVVMViewHolder<*>> {

    override fun invoke(parent: ViewGroup, viewType: Int): MVVMViewHolder<MemoryCardTextItemBinding> {
        return MVVMViewHolder(parent, R.layout.memory_card_text_item)
    }
}
