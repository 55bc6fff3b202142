/*
 * Navigation directions from the welcome screen to the info screen that carry one InfoType under
 * the key "infoType". The Bundle is rebuilt each time arguments is read. Equality and hashing
 * depend only on infoType, so two directions with the same type are equal.
 */
package app.onboarding.welcome

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belriria.student.R
import com.belriria.student.feature.billing.info.InfoType
import java.io.Serializable

class WelcomeToInfoAction(
  private val infoType: InfoType
) : NavDirections {
  override val actionId: Int = R.id.action_welcomeFragment_to_infoFragment3

  override val arguments: Bundle
    get() {
      val result = Bundle()
      // The test is on the declared class, so every instance takes the same branch. An enum
      // InfoType is Serializable and lands in the second branch. A type that is neither makes
      // reading arguments throw.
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
    if (other == null || other !is WelcomeToInfoAction) return false
    if (this.infoType != other.infoType) return false
    return true
  }

  override fun hashCode(): Int {
    return infoType.hashCode()
  }

  override fun toString(): String = "ActionWelcomeFragmentToInfoFragment3(infoType=${infoType})"
}
