/*
 * Describes the navigation to the flash card sheet. Each read of arguments builds a new bundle
 * holding the expression, and showFavouriteButton is always set to true.
 */
package app.navigation.directions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belriria.student.R
import com.belriria.student.model.learning.expression.Expression

// Opens the flash card bottom sheet of an expression (lesson_graph's flashCardBottomSheetFragment).
data class FlashCardDirections(private val expression: Expression) : NavDirections {
    override val actionId: Int = R.id.flashCardBottomSheetFragment

    override val arguments: Bundle
        get() = Bundle().apply {
            putParcelable("expression", expression)
            putBoolean("showFavouriteButton", true)
        }
}
