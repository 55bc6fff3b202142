/*
 * Reads the flash card bottom sheet's two navigation arguments from a Bundle into an immutable
 * value. fromBundle needs both keys and supplies no defaults. It throws when a key is missing,
 * when expression is null, or when Expression is neither Parcelable nor Serializable.
 */
package flashcard.bottomsheet

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belriria.student.model.learning.expression.Expression
import java.io.Serializable

data class FlashCardBottomSheetFragmentArgs(
    val expression: Expression,
    val showFavouriteButton: Boolean
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FlashCardBottomSheetFragmentArgs {
            // Setting the class loader first lets the bundle unparcel Expression with the app's
            // classes.
            bundle.setClassLoader(FlashCardBottomSheetFragmentArgs::class.java.classLoader)
            val __expression : Expression?
            if (bundle.containsKey("expression")) {
                // The check is made on the class, not on the stored value, so it fails for every
                // bundle if Expression implements neither interface.
                if (Parcelable::class.java.isAssignableFrom(Expression::class.java) ||
                        Serializable::class.java.isAssignableFrom(Expression::class.java)) {
                    __expression = bundle.get("expression") as Expression?
                } else {
                    throw UnsupportedOperationException(Expression::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__expression == null) {
                    throw IllegalArgumentException("Argument \"expression\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"expression\" is missing and does not have an android:defaultValue")
            }
            val __showFavouriteButton : Boolean
            if (bundle.containsKey("showFavouriteButton")) {
                // Presence is checked first because getBoolean would silently return false for a
                // missing key.
                __showFavouriteButton = bundle.getBoolean("showFavouriteButton")
            } else {
                throw IllegalArgumentException("Required argument \"showFavouriteButton\" is missing and does not have an android:defaultValue")
            }
            return FlashCardBottomSheetFragmentArgs(__expression, __showFavouriteButton)
        }
    }
}
