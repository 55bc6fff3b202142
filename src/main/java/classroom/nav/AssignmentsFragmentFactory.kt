package classroom.nav

import androidx.fragment.app.Fragment
import assignments.AssignmentsArguments
import com.belriria.student.feature.classroom.assignments.AssignmentsFragment
import com.belriria.student.model.classroom.AssignmentsType
import javax.inject.Inject

/** Makes the classroom's pager pages: one assignments page per [AssignmentsType] (open, closed) of the class. */
class AssignmentsFragmentFactory @Inject constructor() {

    fun createFragments(classroomId: String, targetLanguage: String): List<Fragment> =
        AssignmentsType.entries.map { type ->
            AssignmentsFragment().apply {
                arguments = AssignmentsArguments(type, classroomId, targetLanguage).toBundle()
            }
        }
}
