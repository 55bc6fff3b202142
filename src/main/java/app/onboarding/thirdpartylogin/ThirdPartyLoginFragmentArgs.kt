/*
 * Holds the one required navigation argument of the third-party login screen and rebuilds it from
 * a Bundle. fromBundle sets the bundle's class loader, checks that the type can be stored in a
 * Bundle, then casts the stored value. It throws when the key is absent or maps to null.
 */
package app.onboarding.thirdpartylogin

import androidx.navigation.NavArgs
import android.os.Bundle
import android.os.Parcelable
import com.belriria.student.feature.onboarding.third_party_login.ThirdPartyLoginType
import java.io.Serializable

data class ThirdPartyLoginFragmentArgs(
        val thirdPartyLoginType: ThirdPartyLoginType
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ThirdPartyLoginFragmentArgs {
            // This must run before the value is read so that a Parcelable or Serializable value
            // can be unmarshalled with this module's classes.
            bundle.classLoader = ThirdPartyLoginFragmentArgs::class.java.classLoader
            return ThirdPartyLoginFragmentArgs(
                    when {
                        bundle.containsKey("thirdPartyLoginType") -> {
                            // The check is made on the class, not on the stored value, so an
                            // unsupported type throws before anything is read.
                            if (!Parcelable::class.java.isAssignableFrom(ThirdPartyLoginType::class.java) &&
                                    !Serializable::class.java.isAssignableFrom(ThirdPartyLoginType::class.java)) {
                                throw UnsupportedOperationException(ThirdPartyLoginType::class.java.name +
                                        " must implement Parcelable or Serializable or must be an Enum.")
                            }
                            // A key that is present but maps to null still throws, because the
                            // argument is non-null.
                            bundle["thirdPartyLoginType"] as ThirdPartyLoginType? ?: throw IllegalArgumentException("Argument \"thirdPartyLoginType\" is marked as non-null but was passed a null value.")
                        }
                        else -> throw IllegalArgumentException("Required argument \"thirdPartyLoginType\" is missing and does not have an android:defaultValue")
                    }
            )
        }
    }
}
