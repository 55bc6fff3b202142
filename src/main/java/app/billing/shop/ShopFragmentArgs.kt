/*
 * Typed arguments of the shop screen, rebuilt from a navigation Bundle by fromBundle, which falls
 * back to the constructor's defaults when a key is absent.
 */
package app.billing.shop

import android.os.Bundle
import android.os.Parcelable
import com.belriria.student.model.billing.sales.SalesPosition
import java.io.Serializable
import androidx.navigation.NavArgs

data class ShopFragmentArgs(
    val isBackButtonEnabled: Boolean = false,
    val salesPosition: SalesPosition? = null
) : NavArgs {
    @Suppress("UNCHECKED_CAST")
    @SuppressWarnings("unchecked")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShopFragmentArgs {
            // Set before reading so the stored SalesPosition object can be recreated with this
            // app's class loader.
            bundle.setClassLoader(ShopFragmentArgs::class.java.classLoader)
            val __isBackButtonEnabled : Boolean
            if (bundle.containsKey("isBackButtonEnabled")) {
                __isBackButtonEnabled = bundle.getBoolean("isBackButtonEnabled")
            } else {
                __isBackButtonEnabled = false
            }
            val __salesPosition : SalesPosition?
            if (bundle.containsKey("salesPosition")) {
                // Checked on the class, so a SalesPosition type that is neither Parcelable nor
                // Serializable throws here even though the key exists.
                if (Parcelable::class.java.isAssignableFrom(SalesPosition::class.java) || Serializable::class.java.isAssignableFrom(SalesPosition::class.java)) {
                    // A key stored with a null value yields null, since the cast is to the
                    // nullable type.
                    __salesPosition = bundle.get("salesPosition") as SalesPosition?
                } else {
                    throw UnsupportedOperationException(SalesPosition::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __salesPosition = null
            }
            return ShopFragmentArgs(__isBackButtonEnabled, __salesPosition)
        }
    }
}
