/*
 * Describes the navigation from the sales screen to the info screen, carrying one InfoType under
 * the key "infoType". The navigation component reads actionId and arguments, and equality and
 * hashing depend only on infoType.
 */
package app.billing.sales2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belriria.student.R
import com.belriria.student.feature.billing.info.InfoType
import java.io.Serializable

class ActionSalesToInfo(
  private val infoType: InfoType
) : NavDirections {
  override val actionId: Int = R.id.action_salesFragment_to_infoFragment

  @Suppress("CAST_NEVER_SUCCEEDS")
  override val arguments: Bundle
    get() {
      val result = Bundle()
      // The test checks the InfoType class, not the value, so every read of arguments takes the
      // same branch. A type that is neither Parcelable nor Serializable makes the getter throw
      // UnsupportedOperationException instead of returning a bundle.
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
    if (other !is ActionSalesToInfo) return false
    if (this.infoType != other.infoType) return false
    return true
  }

  override fun hashCode(): Int {
    return infoType.hashCode()}

  override fun toString(): String =
    "ActionSalesFragmentToInfoFragment(infoType=$infoType)"
}
