/*
 * Rebuilds the info screen's navigation argument from a bundle, throwing unless a non-null
 * infoType entry is present.
 */
package billing.info

import android.os.Bundle
import android.os.Parcelable
import com.belriria.student.feature.billing.info.InfoType
import java.io.Serializable
import androidx.navigation.NavArgs

data class InfoFragmentArgs(
    val infoType: InfoType
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InfoFragmentArgs {
            // The class loader is set so that a parcelled InfoType in the bundle can be
            // unmarshalled.
            bundle.setClassLoader(InfoFragmentArgs::class.java.classLoader)
            val __infoType : InfoType?
            if (bundle.containsKey("infoType")) {
                // This checks the class, not the value: a type that is neither Parcelable nor
                // Serializable cannot be read from a bundle, so it throws.
                if (Parcelable::class.java.isAssignableFrom(InfoType::class.java) || Serializable::class.java.isAssignableFrom(InfoType::class.java)) {
                    __infoType = bundle.get("infoType") as InfoType?
                } else {
                    throw UnsupportedOperationException(InfoType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key mapped to null is rejected, just like a missing key.
                if (__infoType == null) {
                    throw IllegalArgumentException("Argument \"infoType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"infoType\" is missing and does not have an android:defaultValue")
            }
            return InfoFragmentArgs(__infoType)
        }
    }
}
