/*
 * Carries a ClassroomJoinParams as the one argument of a navigation action from the learn screen
 * to the classroom join screen. The value is fixed at construction and packed into a new Bundle on
 * every read of arguments. Equals, hashCode and toString all derive from that value alone.
 */
package app.di.dashboard

import android.os.Bundle
import android.os.Parcelable
import com.belriria.student.R
import com.belriria.student.feature.classroom.join.ClassroomJoinParams
import java.io.Serializable
import androidx.navigation.NavDirections

class LearnToClassroomJoinAction(private val classroomJoinParams: ClassroomJoinParams) : NavDirections {
    // Navigation action id
    override val actionId: Int = R.id.action_learnFragment_to_classroomJoinFragment

    // Arguments bundle passed to the destination
    override val arguments: Bundle get() {
        // Built fresh on each read, so changing a returned Bundle leaves later reads untouched.
        val result = Bundle()
        // The test is on the declared class: Parcelable wins when the type implements both
        // interfaces, and a type with neither makes every read throw.
        if (Parcelable::class.java.isAssignableFrom(ClassroomJoinParams::class.java)) {
            result.putParcelable("classroomJoinParams", this.classroomJoinParams as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ClassroomJoinParams::class.java)) {
            result.putSerializable("classroomJoinParams", this.classroomJoinParams as Serializable)
        } else {
            throw UnsupportedOperationException(
                ClassroomJoinParams::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LearnToClassroomJoinAction) return false
        if (classroomJoinParams != other.classroomJoinParams) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return classroomJoinParams.hashCode()
    }

    override fun toString(): String {
        return "ActionLearnFragmentToClassroomJoinFragment(classroomJoinParams=" + classroomJoinParams + ")"
    }
}
