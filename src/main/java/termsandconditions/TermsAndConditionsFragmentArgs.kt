/*
 * Rebuilds the arguments from a navigation Bundle: fromBundle fails fast when the "type" key is
 * absent, then casts the stored value, refusing a type that is neither Parcelable nor
 * Serializable.
 */
package termsandconditions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belriria.student.feature.onboarding.terms_and_conditions.TermsAndConditionsType
import java.io.Serializable

/** Navigation arguments of TermsAndConditionsFragment: the [termsType] that WelcomeToTermsAction puts under "type". */
data class TermsAndConditionsFragmentArgs(
    val termsType: TermsAndConditionsType,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TermsAndConditionsFragmentArgs {
            // Setting the class loader before reading lets the bundle unparcel the app's own
            // classes.
            bundle.classLoader = TermsAndConditionsFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("type")) {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            // The check looks at the declared class only, so its result never varies; an enum
            // passes as Serializable.
            val __type: TermsAndConditionsType =
                if (Parcelable::class.java.isAssignableFrom(TermsAndConditionsType::class.java) ||
                    Serializable::class.java.isAssignableFrom(TermsAndConditionsType::class.java)
                ) {
                    // A null value or one of another type makes this cast throw.
                    @Suppress("DEPRECATION")
                    bundle.get("type") as TermsAndConditionsType
                } else {
                    throw UnsupportedOperationException(TermsAndConditionsType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
            return TermsAndConditionsFragmentArgs(__type)
        }
    }
}
