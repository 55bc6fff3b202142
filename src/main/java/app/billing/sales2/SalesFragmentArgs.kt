/*
 * Holds the one required argument of the sales screen, a SalesMode stored under "mode", and
 * converts it to and from a Bundle. toBundle and fromBundle use the same key and the same
 * Parcelable-or-Serializable test, so a bundle written by one can be read back by the other.
 */
package app.billing.sales2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belriria.student.model.billing.sales.SalesMode
import java.io.Serializable

data class SalesFragmentArgs(
  val mode: SalesMode
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(SalesMode::class.java)) {
      result.putParcelable("mode", this.mode as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SalesMode::class.java)) {
      result.putSerializable("mode", this.mode as Serializable)
    } else {
      throw UnsupportedOperationException(SalesMode::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SalesFragmentArgs {
      // The class loader is set before any read so that a Parcelable value can be unmarshalled
      // with this app's classes.
      bundle.setClassLoader(SalesFragmentArgs::class.java.classLoader)
      val __mode : SalesMode?
      if (bundle.containsKey("mode")) {
        if (Parcelable::class.java.isAssignableFrom(SalesMode::class.java) ||
            Serializable::class.java.isAssignableFrom(SalesMode::class.java)) {
          // get returns the stored value whichever way it was put, and the nullable cast lets the
          // next check reject null with a clear message.
          __mode = bundle.get("mode") as SalesMode?
        } else {
          throw UnsupportedOperationException(SalesMode::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__mode == null) {
          throw IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.")
        }
      } else {
        // A missing key fails here too, because mode has no default to fall back on.
        throw IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue")
      }
      return SalesFragmentArgs(__mode)
    }
  }
}
