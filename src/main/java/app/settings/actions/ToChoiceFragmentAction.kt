/*
 * Navigation directions for the settings-to-choice action, carrying one ChoiceType under the key
 * "args". The bundle is rebuilt on every read of arguments. Equality and hash code depend only on
 * args, so two instances with equal ChoiceType values count as the same directions.
 */
package app.settings.actions

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belriria.student.R
import com.belriria.student.feature.choice_dialog.ChoiceType
import java.io.Serializable

class ToChoiceFragmentAction(
  private val args: ChoiceType,
) : NavDirections {
  override val actionId: Int = R.id.action_settings_fragment_to_choice_fragment

  @Suppress("UNCHECKED_CAST", "DEPRECATION")
  override val arguments: Bundle
    @SuppressLint("RestrictedApi")
    get() {
      val result = Bundle()
      // The branch is chosen from the declared ChoiceType class, not from the runtime value. Java
      // enums implement Serializable, so an enum type takes the second branch.
      if (Parcelable::class.java.isAssignableFrom(ChoiceType::class.java)) {
        result.putParcelable("args", this.args as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ChoiceType::class.java)) {
        result.putSerializable("args", this.args as Serializable)
      } else {
        throw UnsupportedOperationException(ChoiceType::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other?.javaClass != javaClass) return false

    other as ToChoiceFragmentAction

    if (args != other.args) return false

    return true
  }

  override fun hashCode(): Int {
    var result = args.hashCode()
    return result
  }

  override fun toString(): String {
    return "ActionSettingsFragmentToChoiceFragment(args=$args)"
  }
}
