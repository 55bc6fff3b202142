/*
 * Connects a RecyclerView to a StateFlow of lesson content items through bindItems, which is given
 * the lifecycle owner's lifecycleScope.
 */
package dashboard.lesson.content

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import holders.ItemClickListener
import holders.ViewHolderProvider
import kotlinx.coroutines.flow.StateFlow
import recyclerview.binding.RecyclerAdapter
import recyclerview.binding.bindItems

fun RecyclerView.bindLessonContentItems(
    lifecycleOwner: LifecycleOwner,
    lessonContentItems: StateFlow<List<LessonContentItem>>,
    onItemClick: ((Long) -> Unit)?
) {
    val scope = lifecycleOwner.lifecycleScope
    val diffCallback = LessonContentItemCallback()
    // onItemClick, possibly null, is wrapped in ItemClickListener. LessonContentItemCallback
    // decides which rows DiffUtil treats as the same.
    val adapter = RecyclerAdapter(diffCallback, ItemClickListener(onItemClick), ViewHolderProvider(7))
    bindItems(this, scope, lessonContentItems, adapter)
    // Item animations are switched off after binding.
    itemAnimator = null
}
