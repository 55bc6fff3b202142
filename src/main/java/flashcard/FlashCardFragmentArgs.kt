/*
 * Carries the flash card screen's two navigation arguments, an expression and a favourite-button
 * flag, to and from an Android Bundle. toBundle writes them under the keys "expression" and
 * "showFavouriteButton", and fromBundle reads the same keys back, so the key strings in both
 * methods must stay in step. Both methods reject an Expression type that is neither Parcelable nor
 * Serializable.
 */
package flashcard

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belriria.student.model.learning.expression.Expression
import java.io.Serializable

data class FlashCardFragmentArgs(
        val expression: Expression,
        val showFavouriteButton: Boolean
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is made on the declared class, not on the instance, and Parcelable is tried
        // first, so a type that implements both is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Expression::class.java)) {
            result.putParcelable("expression", this.expression as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Expression::class.java)) {
            result.putSerializable("expression", this.expression as Serializable)
        } else {
            throw UnsupportedOperationException(Expression::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        result.putBoolean("showFavouriteButton", this.showFavouriteButton)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FlashCardFragmentArgs {
            // The class loader is set before any read so that the stored expression can be
            // unmarshalled with this module's classes.
            bundle.classLoader = FlashCardFragmentArgs::class.java.classLoader
            val __expression: Expression
            if (bundle.containsKey("expression")) {
                if (!Parcelable::class.java.isAssignableFrom(Expression::class.java) && !Serializable::class.java.isAssignableFrom(Expression::class.java)) {
                    throw UnsupportedOperationException(Expression::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // A key that is present but maps to null is rejected here, just as a missing key
                // is rejected below.
                __expression = bundle.get("expression") as Expression?
                        ?: throw IllegalArgumentException("Argument \"expression\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"expression\" is missing and does not have an android:defaultValue")
            }

            if (!bundle.containsKey("showFavouriteButton")) {
                throw IllegalArgumentException("Required argument \"showFavouriteButton\" is missing and does not have an android:defaultValue")
            } else {
                val __showFavouriteButton = bundle.getBoolean("showFavouriteButton")
                return FlashCardFragmentArgs(__expression, __showFavouriteButton)
            }
        }
    }
}
