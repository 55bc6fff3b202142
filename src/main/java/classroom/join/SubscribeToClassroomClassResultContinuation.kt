/*
 * Mirrors each classroom lookup result onto the code input: Error sets an error string, Success
 * sets a subtitle joining its label and teacher name, and null or other results clear both.
 */
package classroom.join

import classroom.ClassroomResult
import com.belriria.student.feature.classroom.join.ClassroomJoinFragment

internal suspend fun ClassroomJoinFragment.subscribeToClassroomClassResult() {
    viewModel.observeClassroomClassResult().collect { result ->
        binding.codeInput.setError(
            if (result is ClassroomResult.Error) getString(2132017304) else null
        )
        binding.codeInput.setSubtitle(
            (result as? ClassroomResult.Success)
                ?.run { requireContext().getString(stringResId) + " " + classroomClass.teacher.name }
        )
    }
}
