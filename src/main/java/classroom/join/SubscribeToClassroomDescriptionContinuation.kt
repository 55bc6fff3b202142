/*
 * Formats each non-null description's class and teacher names into the description text; null
 * emissions are skipped, so the previous text stays.
 */
package classroom.join

import com.belriria.student.feature.classroom.join.ClassroomJoinFragment
import kotlinx.coroutines.flow.filterNotNull

internal suspend fun ClassroomJoinFragment.subscribeToClassroomDescription() {
    viewModel.observeClassroomDescription().filterNotNull().collect { classroomClassDescription ->
        binding.description.text = getString(2132017305, classroomClassDescription.className, classroomClassDescription.teacherName)
    }
}
