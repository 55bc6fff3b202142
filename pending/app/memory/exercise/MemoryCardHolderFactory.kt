package app.memory.exercise

import android.view.ViewGroup
import app.ui.binding.MemoryCardTextItemBinding
import com.belriria.student.R
import recycler.BoundMVVMViewHolder

class MemoryCardHolderFactory : Function2<ViewGroup, Int, BoundMVVMViewHolder<*>> {

    override fun invoke(parent: ViewGroup, viewType: Int): BoundMVVMViewHolder<MemoryCardTextItemBinding> {
        return BoundMVVMViewHolder(parent, R.layout.memory_card_text_item)
    }
}
