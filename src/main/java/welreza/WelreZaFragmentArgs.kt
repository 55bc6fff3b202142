/*
 * Rebuilds the WelreZa screen's arguments from a bundle, giving a null sales mode when the
 * "salesMode" key is absent.
 */
package welreza

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belriria.student.model.billing.sales.SalesMode
import java.io.Serializable

public data class WelreZaFragmentArgs(
    public val salesMode: SalesMode? = null
) : NavArgs {
    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): WelreZaFragmentArgs {
            // Sets the class loader so a SalesMode stored as Parcelable or Serializable can be
            // read back out of the bundle.
            bundle.setClassLoader(WelreZaFragmentArgs::class.java.classLoader)
            val __salesMode : SalesMode?
            if (bundle.containsKey("salesMode")) {
                // Throws UnsupportedOperationException only when SalesMode implements neither
                // interface; a stored null comes back as null.
                if (Parcelable::class.java.isAssignableFrom(SalesMode::class.java) ||
                        Serializable::class.java.isAssignableFrom(SalesMode::class.java)) {
                    __salesMode = bundle.get("salesMode") as SalesMode?
                } else {
                    throw UnsupportedOperationException(SalesMode::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __salesMode = null
            }
            return WelreZaFragmentArgs(__salesMode)
        }
    }
}
