/*
 * Carries the update screen's two text arguments and rebuilds them from a Bundle, throwing if
 * either one is missing or null.
 */
package app.veltarex.updateversion

import android.os.Bundle
import androidx.navigation.NavArgs

data class UpdateVersionFragmentArgs(
  val message: String,
  val primaryButtonLabel: String,
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): UpdateVersionFragmentArgs {
      bundle.setClassLoader(UpdateVersionFragmentArgs::class.java.classLoader)
      val __message : String?
      if (bundle.containsKey("message")) {
        __message = bundle.getString("message")
        if (__message == null) {
          throw IllegalArgumentException("Argument \"message\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"message\" is missing and does not have an android:defaultValue")
      }
      val __primaryButtonLabel : String?
      if (bundle.containsKey("primaryButtonLabel")) {
        __primaryButtonLabel = bundle.getString("primaryButtonLabel")
        if (__primaryButtonLabel == null) {
          throw IllegalArgumentException("Argument \"primaryButtonLabel\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"primaryButtonLabel\" is missing and does not have an android:defaultValue")
      }
      // Both values are non-null here because every other path has already thrown.
      return UpdateVersionFragmentArgs(__message, __primaryButtonLabel)
    }
  }
}
