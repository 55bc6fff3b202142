/*
 * Navigation directions for the settings-to-info action, carrying one InfoType under the key
 * "infoType"; ActionEffectHandler uses it for both ShowInfo and ExpressionPageEvent. The bundle is
 * built afresh on each read, and equals and hashCode depend only on infoType.
 */
package app.settings.actions

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belriria.student.R
import com.belriria.student.feature.billing.info.InfoType
import java.io.Serializable

class ToInfoAction(
  private val infoType: InfoType,
) : NavDirections {
  override val actionId: Int = R.id.action_settings_fragment_to_info_fragment_2

  @Suppress("UNCHECKED_CAST", "DEPRECATION")
  override val arguments: Bundle
    @SuppressLint("RestrictedApi")
    get() {
      val result = Bundle()
      // The declared InfoType class decides the branch, so a value such as
      // InfoType.UserAlreadyPro(x) is stored the same way as any other subtype. If InfoType
      // implements neither interface, every read of arguments throws.
      if (Parcelable::class.java.isAssignableFrom(InfoType::class.java)) {
        result.putParcelable("infoType", this.infoType as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(InfoType::class.java)) {
        result.putSerializable("infoType", this.infoType as Serializable)
      } else {
        throw UnsupportedOperationException(InfoType::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other?.javaClass != javaClass) return false

    other as ToInfoAction

    if (infoType != other.infoType) return false

    return true
  }

  override fun hashCode(): Int {
    var result = infoType.hashCode()
    return result
  }

  override fun toString(): String {
    return "ActionSettingsFragmentToInfoFragment2(infoType=$infoType)"
  }
}
