/*
 * Connects a chooser list to a RecyclerView. bind installs the given layout manager and a new
 * ChooserItemsAdapter, then collects the flow only while the owner is at least started, and
 * submits each emitted list to the adapter. Clicks go back to the caller as the caller's item
 * type.
 */
package chooser

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import app.course.chooser.ChooserItem
import com.belriria.student.feature.onboarding.onboarding_item.ChooserItemsAdapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** Shows a chooser list (languages, courses, levels) in [recyclerView]: the items of [flow] while started, clicks to [onClick]. */
object CourseChooserBinder {

    @Suppress("UNCHECKED_CAST")
    fun <T : ChooserItem> bind(
        recyclerView: RecyclerView,
        lifecycleOwner: LifecycleOwner,
        layoutManager: RecyclerView.LayoutManager,
        flow: Flow<List<T>>,
        onClick: (T) -> Unit,
    ) {
        // The adapter reports clicks as ChooserItem. The unchecked cast relies on every item shown
        // coming from flow, whose lists hold only T.
        val adapter = ChooserItemsAdapter { onClick(it as T) }
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        lifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels the collection when the owner drops below STARTED and
            // restarts it on return, so a stopped screen takes no list updates.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect { adapter.submitList(it) }
            }
        }
    }
}
