/*
 * Reacts to every lessons emission inside the given scope and reads the tab layout from the
 * current binding each time.
 */
package app.di.dashboard

import com.belriria.student.feature.dashboard.learn.LearnFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

// Collects the lesson sections and builds the tabs when none are shown.
class SubscribeSectionsCoroutine(
    val fragment: LearnFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val flow = fragment.viewModel.lessons
        flow.collectLatest { sections ->
            val tabLayout = fragment.currentBindingOrThrow
                .homeTabLayout
            // An empty list clears the tabs, and setupTabs then still runs with that empty list; a
            // non-empty list builds tabs only when none exist yet.
            if (sections.isEmpty()) {
                tabLayout.removeAllTabs()
            }
            if (tabLayout.tabCount == 0) {
                fragment.setupTabs(tabLayout, sections)
            }
        }
    }
}
