/*
 * Reads the required valteVelArgs navigation argument from a Bundle into a typed holder.
 * fromBundle checks that the key exists, that the type can be stored in a Bundle and that the
 * value is non-null. It throws on any failure instead of returning a partial result.
 */
package app.valtevel

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belriria.student.model.learning.lesson.ValteVelArgs
import java.io.Serializable

data class ValteVelDialogFragmentArgs(val valteVelArgs: ValteVelArgs) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ValteVelDialogFragmentArgs {
            // Setting the class loader first lets the Bundle unparcel app classes such as
            // ValteVelArgs.
            bundle.classLoader = ValteVelDialogFragmentArgs::class.java.classLoader
            val __valteVelArgs: ValteVelArgs?
            if (bundle.containsKey("valteVelArgs")) {
                if (Parcelable::class.java.isAssignableFrom(ValteVelArgs::class.java) || Serializable::class.java.isAssignableFrom(
                        ValteVelArgs::class.java,
                    )
                ) {
                    // The cast targets the nullable type, so a stored null passes here and is
                    // caught below; a value of another type throws ClassCastException.
                    __valteVelArgs = bundle.get("valteVelArgs") as ValteVelArgs?
                } else {
                    throw UnsupportedOperationException(
                        ValteVelArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.",
                    )
                }
                // A key that is present but holds null is rejected with its own message, separate
                // from the missing-key case.
                if (__valteVelArgs == null) {
                    throw IllegalArgumentException("Argument \"valteVelArgs\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"valteVelArgs\" is missing and does not have an android:defaultValue")
            }
            return ValteVelDialogFragmentArgs(__valteVelArgs)
        }
    }
}
