/*
 * Collects the shared view model's item lists with collectLatest, so a newer list cancels any
 * rebuild still running for an older one.
 */
package app.actions

import com.belriria.student.feature.dashboard.learning.lesson_item_container.LessonItemContainerFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class SetupMiniGrammarLayoutCoroutine(val fragment: LessonItemContainerFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.sharedViewModel.observeDrariRiaItems().collectLatest(MiniGrammarItemsCoroutine(fragment))
    }
}
