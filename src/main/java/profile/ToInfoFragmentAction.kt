/*
 * Navigation directions for the info screen that carry one InfoType argument under the key
 * "infoType".
 */
package profile

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belriria.student.R
import com.belriria.student.feature.billing.info.InfoType
import java.io.Serializable

data class ToInfoFragmentAction(
    val infoType: InfoType
) : NavDirections {
    override val actionId = R.id.action_toInfoFragment
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The branch is chosen from the declared InfoType class, not the runtime value.
            // Parcelable is tried first, then Serializable, and the value is cast to match.
            if (Parcelable::class.java.isAssignableFrom(InfoType::class.java)) {
                result.putParcelable("infoType", this.infoType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(InfoType::class.java)) {
                result.putSerializable("infoType", this.infoType as Serializable)
            } else {
                // Reading arguments throws here when InfoType is neither Parcelable nor
                // Serializable.
                throw UnsupportedOperationException(
                    InfoType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // Each read of arguments builds a new Bundle.
            return result
        }

    override fun toString(): String = "ActionProfileFragmentToInfoFragment6(infoType=$infoType)"
}
