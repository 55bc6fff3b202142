/*
 * Holds the two required shop screen arguments and converts them to and from a Bundle under the
 * Navigation NavArgs contract. fromBundle reads each key and rejects a missing key, a type that is
 * neither Parcelable nor Serializable, or a null value. toBundle writes each value as Parcelable
 * when its type allows, otherwise as Serializable. The key strings must match between the two
 * methods, so a Bundle built by toBundle reads back through fromBundle.
 */
package app.shop

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belriria.student.feature.billing.parent.ShopActivityMode
import com.belriria.student.feature.billing.parent.ShopActivityStartDestination
import java.io.Serializable

data class ShopActivityArgs(
    val startDestination: ShopActivityStartDestination,
    val mode: ShopActivityMode
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShopActivityArgs {
            // The class loader is set first so that the later get calls can unmarshal Parcelable
            // or Serializable values of app classes.
            bundle.setClassLoader(ShopActivityArgs::class.java.classLoader)
            val __startDestination : ShopActivityStartDestination?
            if (bundle.containsKey("startDestination")) {
                // The check is on the declared class, not on the stored value, and the cast after
                // bundle.get throws ClassCastException if the key holds some other type.
                if (Parcelable::class.java.isAssignableFrom(ShopActivityStartDestination::class.java) || Serializable::class.java.isAssignableFrom(ShopActivityStartDestination::class.java)) {
                    __startDestination = bundle.get("startDestination") as ShopActivityStartDestination?
                } else {
                    throw UnsupportedOperationException("${ShopActivityStartDestination::class.java.getName()} must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"startDestination\" is missing and does not have an android:defaultValue")
            }
            // A key that is present but mapped to null passes the presence check, so null is
            // rejected separately here.
            if (__startDestination == null) {
                throw IllegalArgumentException("Argument \"startDestination\" is marked as non-null but was passed a null value.")
            }
            // Mode goes through the same three checks as startDestination, under its own key.
            val __mode : ShopActivityMode?
            if (bundle.containsKey("mode")) {
                if (Parcelable::class.java.isAssignableFrom(ShopActivityMode::class.java) || Serializable::class.java.isAssignableFrom(ShopActivityMode::class.java)) {
                    __mode = bundle.get("mode") as ShopActivityMode?
                } else {
                    throw UnsupportedOperationException("${ShopActivityMode::class.java.getName()} must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue")
            }
            if (__mode == null) {
                throw IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.")
            }
            return ShopActivityArgs(__startDestination, __mode)
        }

    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val __result = Bundle()
        // Parcelable is tried before Serializable, so a type that implements both is stored with
        // putParcelable.
        if (Parcelable::class.java.isAssignableFrom(ShopActivityStartDestination::class.java)) {
            @Suppress("UNCHECKED_CAST")
            __result.putParcelable("startDestination", this.startDestination as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ShopActivityStartDestination::class.java)) {
            __result.putSerializable("startDestination", this.startDestination as Serializable)
        } else {
            throw UnsupportedOperationException(ShopActivityStartDestination::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(ShopActivityMode::class.java)) {
            @Suppress("UNCHECKED_CAST")
            __result.putParcelable("mode", this.mode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ShopActivityMode::class.java)) {
            __result.putSerializable("mode", this.mode as Serializable)
        } else {
            throw UnsupportedOperationException(ShopActivityMode::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A new Bundle is built on each call, and its keys must stay identical to those read in
        // fromBundle.
        return __result
    }
}
