package blanks

import app.model.Result
import exercise.mapping.ExerciseWithGapsSolutionEvaluation

// The check button shows while no blank is selected and no successful evaluation exists.
internal class CheckButtonVisibility :
    suspend (Long?, Result<ExerciseWithGapsSolutionEvaluation>?) -> Boolean {

    /**
     * Any evaluation other than a success, including null, leaves the button visible.
     */
    override suspend fun invoke(
        selectedId: Long?,
        evaluation: Result<ExerciseWithGapsSolutionEvaluation>?
    ): Boolean = selectedId == null && evaluation !is Result.Success
}
