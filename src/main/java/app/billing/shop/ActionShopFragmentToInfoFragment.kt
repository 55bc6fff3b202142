/*
 * Navigation directions from the shop screen to the info screen; each read of arguments builds a
 * new Bundle holding the InfoType under the key "infoType".
 */
package app.billing.shop

import android.os.Bundle
import android.os.Parcelable
import com.belriria.student.R
import com.belriria.student.feature.billing.info.InfoType
import java.io.Serializable
import androidx.navigation.NavDirections

data class ActionShopFragmentToInfoFragment(
    val infoType: InfoType
) : NavDirections {
    override val actionId: Int = R.id.action_shopFragment_to_infoFragment

    override val arguments: Bundle get() {
        val result = Bundle()
        // The branch is chosen by the InfoType class, not the value, so every call takes the same
        // path; an enum goes to the Serializable branch.
        if (Parcelable::class.java.isAssignableFrom(InfoType::class.java)) {
            result.putParcelable("infoType", this.infoType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(InfoType::class.java)) {
            result.putSerializable("infoType", this.infoType as Serializable)
        } else {
            throw UnsupportedOperationException(InfoType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }
}
