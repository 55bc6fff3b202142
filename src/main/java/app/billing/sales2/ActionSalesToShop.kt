/*
 * Describes the navigation from the sales screen to the shop screen with two optional arguments: a
 * back-button flag and a sales position. Both have defaults, so ActionSalesToShop() is a valid
 * call, and equals, hashCode and toString cover both fields.
 */
package app.billing.sales2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belriria.student.R
import com.belriria.student.model.billing.sales.SalesPosition
import java.io.Serializable

class ActionSalesToShop(
  private val isBackButtonEnabled: Boolean = false,
  private val salesPosition: SalesPosition? = null
) : NavDirections {
  override val actionId: Int = R.id.action_salesFragment_to_shopFragment

  override val arguments: Bundle
    @Suppress("CAST_NEVER_SUCCEEDS")
    get() {
      val result = Bundle()
      // The flag is written on every read and is false when the caller passed nothing.
      result.putBoolean("isBackButtonEnabled", this.isBackButtonEnabled)
      if (Parcelable::class.java.isAssignableFrom(SalesPosition::class.java)) {
        // A null position is still put under the "salesPosition" key. With no else branch, a type
        // that is neither Parcelable nor Serializable leaves the key out without throwing.
        result.putParcelable("salesPosition", this.salesPosition as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(SalesPosition::class.java)) {
        result.putSerializable("salesPosition", this.salesPosition as Serializable?)
      }
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionSalesToShop) return false
    if (this.isBackButtonEnabled != other.isBackButtonEnabled) return false
    if (this.salesPosition != other.salesPosition) return false
    return true
  }

  override fun hashCode(): Int {
    // 1231 and 1237 are the values of Java's Boolean.hashCode. For true with no position, the
    // result is 31 * 1231 + 0 = 38161.
    var result = if (isBackButtonEnabled) 1231 else 1237
    result = 31 * result + (salesPosition?.hashCode() ?: 0)
    return result}

  override fun toString(): String =
    "ActionSalesFragmentToShopFragment(isBackButtonEnabled=$isBackButtonEnabled, salesPosition=$salesPosition)"
}
