/*
 * Rebuilds the streak widget intro screen's arguments from a navigation Bundle; salesMode is
 * optional.
 */
package streak.intro.widget

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belriria.student.model.billing.sales.SalesMode
import java.io.Serializable

data class StreakWidgetIntroFragmentArgs(
    val salesMode: SalesMode? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StreakWidgetIntroFragmentArgs {
            // Setting the class loader lets a parcelled SalesMode be unmarshalled with this app's
            // classes.
            bundle.classLoader = StreakWidgetIntroFragmentArgs::class.java.classLoader
            val __sales_mode : SalesMode?
            if (bundle.containsKey("salesMode")) {
                // Checks the declared SalesMode type at runtime; if it is neither Parcelable nor
                // Serializable, any bundle that holds the key throws.
                if (Parcelable::class.java.isAssignableFrom(SalesMode::class.java) ||
                    Serializable::class.java.isAssignableFrom(SalesMode::class.java)) {
                    __sales_mode = bundle.get("salesMode") as SalesMode?
                } else {
                    throw UnsupportedOperationException(SalesMode::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing key gives null, matching the constructor default.
                __sales_mode = null
            }
            return StreakWidgetIntroFragmentArgs(
                __sales_mode
            )
        }
    }
}
