/*
 * Navigation action that carries a single InfoType to the info screen. The arguments getter builds
 * a fresh Bundle on every read and stores the value under the key "infoType", as Parcelable or as
 * Serializable depending on what InfoType implements.
 */
package app.onboarding2

import androidx.navigation.NavDirections
import android.os.Bundle
import android.os.Parcelable
import com.belriria.student.R
import com.belriria.student.feature.billing.info.InfoType
import java.io.Serializable

data class ActionToInfoFragment(
    private val infoType: InfoType
) : NavDirections {
    override val actionId: Int = R.id.action_onboardingSalesFragment_to_infoFragment3
    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check is made on the InfoType class, not on the instance, so every value takes
            // the same branch; if the type were both Parcelable and Serializable, Parcelable wins.
            if (Parcelable::class.java.isAssignableFrom(InfoType::class.java)) {
                result.putParcelable("infoType", this.infoType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(InfoType::class.java)) {
                result.putSerializable("infoType", this.infoType as Serializable)
            } else {
                // Reached only when InfoType implements neither interface, and then it fails when
                // arguments is read rather than when the action is constructed.
                throw UnsupportedOperationException(
                    "${InfoType::class.java.name} " +
                        "must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }

    override fun toString(): String =
        "ActionOnboardingSalesFragmentToInfoFragment3(infoType=$infoType)"
}
