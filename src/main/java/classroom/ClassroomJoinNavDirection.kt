package classroom

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belriria.student.R
import com.belriria.student.feature.classroom.join.ClassroomJoinParams

/** The class list's navigation to the classroom join sheet, with its [classroomJoinParams]. */
data class ClassroomJoinNavDirection(private val classroomJoinParams: ClassroomJoinParams) : NavDirections {
    override val actionId: Int = R.id.action_classroomClassListFragment_to_classroomJoinFragment

    override val arguments: Bundle
        get() = Bundle().apply { putParcelable("classroomJoinParams", classroomJoinParams) }
}
