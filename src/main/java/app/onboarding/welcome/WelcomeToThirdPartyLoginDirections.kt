/*
 * Describes the navigation action from the welcome screen to the third-party login screen. It
 * pairs a fixed action id with a Welcome login type, which is packed into a fresh argument Bundle
 * each time arguments is read. Equality, hashing and the string form all depend only on that login
 * type.
 */
package app.onboarding.welcome

import android.os.Bundle
import android.os.Parcelable
import com.belriria.student.R
import com.belriria.student.feature.onboarding.third_party_login.ThirdPartyLoginType
import java.io.Serializable
import androidx.navigation.NavDirections

class WelcomeToThirdPartyLoginDirections(
    private val thirdPartyLoginType: ThirdPartyLoginType.Welcome,
) : NavDirections {

    override val actionId: Int = R.id.action_welcomeFragment_to_thirdPartyLoginFragment

    // Navigation arguments carrying the login type
    override val arguments: Bundle get() = Bundle().apply {
        // The check is made on the ThirdPartyLoginType class itself, not on the Welcome value, so
        // the chosen branch is fixed for the type; Parcelable is preferred when both interfaces
        // apply, and the value is stored under the key "thirdPartyLoginType".
        if (Parcelable::class.java.isAssignableFrom(ThirdPartyLoginType::class.java)) {
            putParcelable(
                "thirdPartyLoginType",
                thirdPartyLoginType as Parcelable
            )
        } else if (Serializable::class.java.isAssignableFrom(ThirdPartyLoginType::class.java)) {
            putSerializable(
                "thirdPartyLoginType",
                thirdPartyLoginType as Serializable
            )
        } else {
            // Reached only if the type implements neither interface; the exception surfaces when
            // arguments is read, not when the directions object is built.
            throw UnsupportedOperationException(
                "${ThirdPartyLoginType::class.java.name} must implement Parcelable or " +
                        "Serializable or must be an Enum."
            )
        }
    }

    /**
     * Two directions are equal exactly when their login types are equal, and hashCode uses the
     * same field so the two stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WelcomeToThirdPartyLoginDirections) {
            return false
        } else if (thirdPartyLoginType != other.thirdPartyLoginType) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return thirdPartyLoginType.hashCode()
    }

    override fun toString(): String {
        return "ActionWelcomeFragmentToThirdPartyLoginFragment(thirdPartyLoginType=" +
                "$thirdPartyLoginType)"
    }
}
