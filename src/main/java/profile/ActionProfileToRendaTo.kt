/*
 * Describes a navigation action to the RendaTo destination that carries one level-change mode.
 * Each read of arguments builds a new Bundle that stores the mode under the key "mode", as either
 * Parcelable or Serializable. Equality and hashing depend only on that mode.
 */
package profile

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belriria.student.R
import com.belriria.student.feature.dashboard.level_chooser.RendaToMode
import java.io.Serializable

public class ActionProfileToRendaTo(
  mode: RendaToMode.ChangeLevel,
) : NavDirections {
  /**
   * The constructor accepts only RendaToMode.ChangeLevel, but the field is stored as the wider
   * RendaToMode type.
   */
  private val mode: RendaToMode = mode

  override public val actionId: Int = R.id.action_profile_to_RendaTo

  override public val arguments: Bundle
    get() {
      val result = Bundle()
      // The check uses the declared class RendaToMode, not the runtime class of the stored value.
      // The same branch is therefore taken for every instance.
      if (Parcelable::class.java.isAssignableFrom(RendaToMode::class.java)) {
        result.putParcelable("mode", this.mode as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(RendaToMode::class.java)) {
        result.putSerializable("mode", this.mode as Serializable)
      } else {
        throw UnsupportedOperationException(RendaToMode::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  override public fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionProfileToRendaTo) return false
    if (this.mode != other.mode) return false
    return true
  }

  override public fun hashCode(): Int {
    var result = mode.hashCode()
    return result
  }

  override public fun toString(): String =
      "ActionProfileFragmentToRendaToFragment(mode=" + mode + ")"
}
