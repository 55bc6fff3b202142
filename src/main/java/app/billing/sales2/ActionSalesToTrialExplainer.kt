/*
 * Describes the navigation from the sales screen to the trial explainer screen, carrying one
 * SalesPosition under "salesPosition". Unlike ActionSalesToShop, the position is non-null and has
 * no default, so every caller must supply it.
 */
package app.billing.sales2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belriria.student.R
import com.belriria.student.model.billing.sales.SalesPosition
import java.io.Serializable

class ActionSalesToTrialExplainer(
  private val salesPosition: SalesPosition
) : NavDirections {
  override val actionId: Int = R.id.action_salesFragment_to_trialExplainerFragment

  override val arguments: Bundle
    @Suppress("CAST_NEVER_SUCCEEDS")
    get() {
      val result = Bundle()
      // The branch depends only on the SalesPosition class. A type that is neither Parcelable nor
      // Serializable makes every read of arguments throw.
      if (Parcelable::class.java.isAssignableFrom(SalesPosition::class.java)) {
        result.putParcelable("salesPosition", this.salesPosition as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(SalesPosition::class.java)) {
        result.putSerializable("salesPosition", this.salesPosition as Serializable)
      } else {
        throw UnsupportedOperationException(SalesPosition::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionSalesToTrialExplainer) return false
    // Two actions are equal when their positions are equal. This matches hashCode, which returns
    // the position's hash unchanged.
    if (this.salesPosition != other.salesPosition) return false
    return true
  }

  override fun hashCode(): Int {
    return salesPosition.hashCode()}

  override fun toString(): String =
    "ActionSalesFragmentToTrialExplainerFragment(salesPosition=$salesPosition)"
}
