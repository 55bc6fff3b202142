/*
 * Describes the navigation action toward third-party login, carrying one ThirdPartyLoginType that
 * is written to a Bundle under the key "thirdPartyLoginType". The constructor accepts only the
 * ProWelcome variant, while equality, hashing and Bundle packing all work on the stored value.
 */
package nav.prowelcome

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belriria.student.feature.onboarding.third_party_login.ThirdPartyLoginType
import java.io.Serializable

class ProWelcomeToThirdPartyLoginAction(
    thirdPartyLoginType: ThirdPartyLoginType.ProWelcome
) : NavDirections {
    /**
     * Held as the base type ThirdPartyLoginType; the Parcelable and Serializable checks below test
     * that base class, not the ProWelcome subtype passed in.
     */
    private val thirdPartyLoginType: ThirdPartyLoginType = thirdPartyLoginType
    override val actionId: Int = 2131361933
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The branch depends only on the class, so every instance takes the same one;
            // Parcelable is tried before Serializable, and the cast matches the branch taken.
            if (Parcelable::class.java.isAssignableFrom(ThirdPartyLoginType::class.java)) {
                result.putParcelable("thirdPartyLoginType", this.thirdPartyLoginType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ThirdPartyLoginType::class.java)) {
                result.putSerializable("thirdPartyLoginType",
                    this.thirdPartyLoginType as Serializable)
            } else {
                throw UnsupportedOperationException(ThirdPartyLoginType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact classes keeps an instance of any other class from equalling this action,
        // even when it holds the same login type.
        if (other == null || other::class != this::class) return false

        other as ProWelcomeToThirdPartyLoginAction

        if (thirdPartyLoginType != other.thirdPartyLoginType) return false

        return true
    }

    override fun hashCode(): Int {
        return thirdPartyLoginType.hashCode()
    }

    override fun toString(): String {
        return "ActionProWelcomeFragmentToThirdPartyLoginFragment2(thirdPartyLoginType=$thirdPartyLoginType)"
    }
}
