/*
 * Navigation action that carries a ThirdPartyLoginType.StudyPlan to the third-party login screen.
 * Its arguments getter packs the value into a new Bundle under the key "thirdPartyLoginType", so
 * whoever reads that Bundle must use the same key. The value is stored as Parcelable or
 * Serializable, whichever the login type implements.
 */
package app.onboarding2

import androidx.navigation.NavDirections
import android.os.Bundle
import android.os.Parcelable
import com.belriria.student.R
import com.belriria.student.feature.onboarding.third_party_login.ThirdPartyLoginType
import java.io.Serializable

data class ActionToThirdPartyLoginFragment(
    private val thirdPartyLoginType: ThirdPartyLoginType.StudyPlan
) : NavDirections {
    override val actionId: Int = R.id.action_onboardingSalesFragment_to_thirdPartyLoginFragment
    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The interface check runs on the ThirdPartyLoginType supertype rather than on the
            // StudyPlan property type, so the cast below relies on StudyPlan inheriting whatever
            // its parent implements.
            if (Parcelable::class.java.isAssignableFrom(ThirdPartyLoginType::class.java)) {
                result.putParcelable("thirdPartyLoginType", this.thirdPartyLoginType as
                        Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ThirdPartyLoginType::class.java)) {
                result.putSerializable("thirdPartyLoginType", this.thirdPartyLoginType as
                        Serializable)
            } else {
                // Thrown at read time, not at construction, when the login type supports neither
                // form of Bundle storage.
                throw UnsupportedOperationException(ThirdPartyLoginType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun toString(): String =
        "ActionOnboardingSalesFragmentToThirdPartyLoginFragment(thirdPartyLoginType=$thirdPartyLoginType)"
}
