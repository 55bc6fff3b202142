/*
 * Rebuilds the screen's one required argument, a Notification, from a Bundle under the key
 * "inAppMessage". An absent key, a null value or a type that cannot be stored in a Bundle all end
 * in an exception, never in a null field.
 */
package app.inappmessage

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belriria.student.model.notification.Notification
import java.io.Serializable

data class InAppMessageFragmentArgs(val inAppMessage: Notification) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InAppMessageFragmentArgs {
            // Set before reading so that a parcelled Notification can be unmarshalled with this
            // app's class loader.
            bundle.setClassLoader(InAppMessageFragmentArgs::class.java.classLoader)
            val __inAppMessage : Notification?
            if (bundle.containsKey("inAppMessage")) {
                // Notification must be Parcelable or Serializable for bundle.get to hand it back;
                // otherwise the type cannot travel in a Bundle.
                if (Parcelable::class.java.isAssignableFrom(Notification::class.java) || Serializable::class.java.isAssignableFrom(Notification::class.java)) {
                    __inAppMessage = bundle.get("inAppMessage") as Notification?
                } else {
                    throw UnsupportedOperationException(Notification::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__inAppMessage == null) {
                    throw IllegalArgumentException("Argument \"inAppMessage\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"inAppMessage\" is missing and does not have an android:defaultValue")
            }
            return InAppMessageFragmentArgs(__inAppMessage)
        }
    }
}
