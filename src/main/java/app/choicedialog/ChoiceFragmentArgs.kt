/*
 * Rebuilds the choice fragment's navigation argument from a Bundle, requiring a non-null
 * ChoiceType under the "args" key and throwing otherwise.
 */
package app.choicedialog

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belriria.student.feature.choice_dialog.ChoiceType
import java.io.Serializable

data class ChoiceFragmentArgs(
        val args: ChoiceType
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChoiceFragmentArgs {
            // Sets the bundle's class loader so the stored ChoiceType can be unparcelled with the
            // app's classes.
            bundle.classLoader = ChoiceFragmentArgs::class.java.classLoader
            val __args : ChoiceType?
            if (bundle.containsKey("args")) {
                // The check is on the ChoiceType class itself, so a type that is neither
                // Parcelable nor Serializable throws UnsupportedOperationException even when the
                // key is present.
                if (Parcelable::class.java.isAssignableFrom(ChoiceType::class.java) ||
                        Serializable::class.java.isAssignableFrom(ChoiceType::class.java)) {
                    __args =  bundle.get("args") as ChoiceType?
                } else {
                    throw UnsupportedOperationException(ChoiceType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected like a missing key, so the
                // returned args always hold a value.
                if (__args == null) {
                    throw IllegalArgumentException("Argument \"args\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"args\" is missing and does not have an android:defaultValue")
            }
            return ChoiceFragmentArgs(__args)
        }
    }
}
