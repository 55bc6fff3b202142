/*
 * Navigation directions from the expression list to the flash card bottom sheet, carrying one
 * expression and a showFavouriteButton flag fixed at false. The navigation controller reads
 * actionId and arguments. The arguments getter builds a new Bundle on each read, storing the
 * expression as Parcelable or Serializable depending on the Expression class. Equality, hash and
 * text form all cover both values, so two instances built from equal expressions compare equal.
 */
package expressionlist

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belriria.student.R
import com.belriria.student.model.learning.expression.Expression
import java.io.Serializable

public class ActionToFlashCardBottomSheet(
  private val expression: Expression
) : NavDirections {
  /**
   * No constructor parameter sets this, so every instance puts false under "showFavouriteButton".
   */
  private val showFavouriteButton: Boolean = false

  public override val actionId: Int = R.id.action_expressionListFragment_to_flashCardBottomSheetFragment2

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // The test is made on the declared Expression class, not on the instance; if that class
      // implements neither interface, reading arguments throws instead of navigating.
      if (Parcelable::class.java.isAssignableFrom(Expression::class.java)) {
        result.putParcelable("expression", this.expression as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Expression::class.java)) {
        result.putSerializable("expression", this.expression as Serializable)
      } else {
        throw UnsupportedOperationException(Expression::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putBoolean("showFavouriteButton", this.showFavouriteButton)
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class.java != other::class.java) return false
    other as ActionToFlashCardBottomSheet
    if (this.expression != other.expression) return false
    if (this.showFavouriteButton != other.showFavouriteButton) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = this.expression.hashCode()
    result = 31 * result + this.showFavouriteButton.hashCode()
    return result
  }

  public override fun toString(): String {
    return "ActionExpressionListFragmentToFlashCardBottomSheetFragment2(expression=" +
        "${this.expression}" + ", showFavouriteButton=" + "${this.showFavouriteButton}" + ")"
  }
}
