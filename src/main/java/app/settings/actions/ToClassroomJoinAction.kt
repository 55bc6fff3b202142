/*
 * Navigation directions for the settings-to-classroom-join action, carrying one
 * ClassroomJoinParams under the key "classroomJoinParams". ActionEffectHandler builds it with
 * default params on ReturnFinishedResult. The arguments bundle is rebuilt on each read, and equals
 * and hashCode use only the params, so instances with equal params are interchangeable.
 */
package app.settings.actions

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belriria.student.R
import com.belriria.student.feature.classroom.join.ClassroomJoinParams
import java.io.Serializable

class ToClassroomJoinAction(
  private val classroomJoinParams: ClassroomJoinParams,
) : NavDirections {
  override val actionId: Int = R.id.action_settings_fragment_to_classroom_join_fragment_3

  @Suppress("UNCHECKED_CAST", "DEPRECATION")
  override val arguments: Bundle
    @SuppressLint("RestrictedApi")
    get() {
      val result = Bundle()
      // Parcelable is checked before Serializable, so a params class that implements both is
      // stored as a Parcelable. A class that implements neither makes every read of arguments
      // throw.
      if (Parcelable::class.java.isAssignableFrom(ClassroomJoinParams::class.java)) {
        result.putParcelable("classroomJoinParams", this.classroomJoinParams as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ClassroomJoinParams::class.java)) {
        result.putSerializable("classroomJoinParams", this.classroomJoinParams as Serializable)
      } else {
        throw UnsupportedOperationException(ClassroomJoinParams::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other?.javaClass != javaClass) return false

    other as ToClassroomJoinAction

    if (classroomJoinParams != other.classroomJoinParams) return false

    return true
  }

  override fun hashCode(): Int {
    var result = classroomJoinParams.hashCode()
    return result
  }

  override fun toString(): String {
    return "ActionSettingsFragmentToClassroomJoinFragment3(classroomJoinParams=$classroomJoinParams)"
  }
}
