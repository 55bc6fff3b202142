/*
 * Rebuilds the fragment's navigation arguments from a Bundle and requires a non-null
 * correction_params entry whose type is Parcelable or Serializable.
 */
package app.syrifen

import androidx.navigation.NavArgs

import android.os.Bundle
import android.os.Parcelable

import com.belriria.student.feature.dashboard.learning.chatbot.language_correction.SyriFenArgs

import java.io.Serializable

data class SyriFenFragmentArgs(
  val correctionParams: SyriFenArgs
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SyriFenFragmentArgs {
      // Sets the class loader so that a stored Parcelable or Serializable value can be read back
      // as SyriFenArgs.
      bundle.setClassLoader(SyriFenFragmentArgs::class.java.classLoader)
      val __correctionParams : SyriFenArgs?
      if (bundle.containsKey("correction_params")) {
        // If SyriFenArgs is neither Parcelable nor Serializable, fromBundle throws
        // UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(SyriFenArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(SyriFenArgs::class.java)) {
          __correctionParams =
              bundle.get("correction_params") as SyriFenArgs?
        } else {
          throw UnsupportedOperationException(SyriFenArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__correctionParams == null) {
          throw IllegalArgumentException("Argument \"correction_params\" is marked as non-null but was passed a null value.")
        }
      } else {
        // A bundle without the key always fails, because the argument has no default value.
        throw IllegalArgumentException("Required argument \"correction_params\" is missing and does not have an android:defaultValue")
      }
      return SyriFenFragmentArgs(__correctionParams)
    }
  }
}
