/*
 * Turns the DrariRia view model's action stream into navigation on its fragment. collectActions
 * collects viewModel.actions and hands each emitted DrariRiaAction to DrariRiaActionHandler.
 * Depending on the case, the handler pops the back stack, posts a fragment result, starts another
 * activity or navigates to a destination. A new DrariRiaAction case needs its own branch in the
 * when.
 */
package app.drariria

import launcher.startLessonActivity
import launcher.startShopActivity
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.belriria.student.feature.billing.parent.ShopActivityStartDestination
import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import com.belriria.student.feature.dashboard.learning.lesson.lesson_menu.DrariRiaFragment
import com.belriria.student.model.core.LessonType
import kotlinx.coroutines.flow.FlowCollector
import navigation.navigateSafely

class DrariRiaActionsCollector(
    private val fragment: DrariRiaFragment
) {

    /**
     * Does not return until the actions flow completes or the calling coroutine is cancelled.
     * Actions are handled one at a time, in the order they are emitted.
     */
    suspend fun collectActions() {
        fragment.viewModel.actions.collect(
            DrariRiaActionHandler(
                fragment
            )
        )
    }

    class DrariRiaActionHandler(
        private val fragment: DrariRiaFragment
    ) : FlowCollector<DrariRiaAction> {

        override suspend fun emit(action: DrariRiaAction) {
            when (action) {
                DrariRiaAction.Close -> {
                    fragment.findNavController().popBackStack()
                }
                DrariRiaAction.DoRestartConversation -> {
                    // The result is posted to parentFragmentManager before the pop, so a listener
                    // registered there for "restart_conversation" receives it. The bundle holds
                    // one fixed string value.
                    fragment.parentFragmentManager.setFragmentResult(
                        "restart_conversation",
                        bundleOf(
                            "restart_conversation_bundle_key" to "restart_conversation_result"
                        )
                    )
                    fragment.findNavController().popBackStack()
                }

                DrariRiaAction.NavigateToLessonTranscript -> {
                    // This screen is popped first, and only then is onNextClicked called on the
                    // shared view model.
                    fragment.findNavController().popBackStack()
                    fragment.sharedViewModel.onNextClicked()
                }

                DrariRiaAction.NavigateToShop -> {
                    // Unlike the other branches, this one keeps this fragment on the back stack
                    // and opens the shop as a separate activity.
                    fragment.requireActivity().startShopActivity(ShopActivityStartDestination.Shop)
                }

                is DrariRiaAction.NavigateToConversationSpeed -> {
                    // The new local shadows the handler parameter. Its initializer still reads
                    // chatbot from the smart-cast parameter, because the local is not in scope
                    // until after its declaration.
                    val action = ActionDrariRiaToConversationSpeed(action.chatbot)
                    fragment.findNavController().navigateSafely(action)
                }
                is DrariRiaAction.NavigateToVocabularyLesson -> {
                    // This screen is removed before the lesson activity starts, with the given
                    // lesson id and the VOCABULARY_PRACTICE type.
                    fragment.findNavController().popBackStack()
                    fragment.requireActivity().startLessonActivity(
                        LessonArguments(
                            action.vocabularyLessonId,
                            LessonType.VOCABULARY_PRACTICE
                        )
                    )
                }

                is DrariRiaAction.ShowSoltaTix -> {
                    val action = ActionDrariRiaToSoltaTix(action.chatbot)
                    fragment.findNavController().navigateSafely(action)
                }
            }
        }
    }
}
