/*
 * Reacts to each exercise evaluation from the shared view model. It passes the exercise id, and
 * whether grammar help exists, to the container's view model, then sizes or collapses the
 * validation bottom sheet.
 */
package app.actions

import app.model.Result
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.belriria.student.feature.dashboard.learning.lesson_item_container.LessonItemContainerFragment
import exercise.mapping.ExerciseEvaluation
import kotlinx.coroutines.flow.FlowCollector

internal object SubscribeEvaluationCoroutine {

    suspend fun subscribe(fragment: LessonItemContainerFragment) {
        fragment.sharedViewModel.observeExpressions().collect(EvaluationCollector(fragment))
    }

    class EvaluationCollector(
        private val fragment: LessonItemContainerFragment
    ) : FlowCollector<Result<ExerciseEvaluation>?> {

        override suspend fun emit(value: Result<ExerciseEvaluation>?) {

            // A null value or missing data gives a null id and false availability.
            fragment.viewModel.setExerciseIdToEvaluate(value?.data?.exerciseId)
            fragment.viewModel.setEvaluationAvailable(value?.data?.grammarHelper != null)

            val validationSheet = BottomSheetBehavior.from(fragment.binding.bottomSheet)
            // Only a Success waits for the next layout to size the sheet, using a listener that
            // removes itself after one pass; a null or any other result collapses the sheet at
            // once.
            when (value) {
                is Result.Success -> fragment.binding.root.viewTreeObserver.addOnGlobalLayoutListener(BottomSheetLayoutListener(fragment, validationSheet))
                else -> validationSheet.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }
}
