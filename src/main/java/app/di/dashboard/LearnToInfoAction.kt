/*
 * Defines the navigation action from the learn screen to the info screen, passing one InfoType
 * argument. Reading arguments puts that value into a new Bundle under the key infoType. It is
 * stored as Parcelable if InfoType implements that interface, otherwise as Serializable; if
 * InfoType implements neither, the read throws UnsupportedOperationException.
 */
package app.di.dashboard

import android.os.Bundle
import android.os.Parcelable
import com.belriria.student.R
import com.belriria.student.feature.billing.info.InfoType
import java.io.Serializable
import androidx.navigation.NavDirections

class LearnToInfoAction(private val infoType: InfoType) : NavDirections {
    // Navigation action id
    override val actionId: Int = R.id.action_learnFragment_to_infoFragment5

    // Arguments bundle passed to the destination
    override val arguments: Bundle get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(InfoType::class.java)) {
            result.putParcelable("infoType", this.infoType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(InfoType::class.java)) {
            // Reached only when the Parcelable test fails, so a type implementing both interfaces
            // is always stored as Parcelable.
            result.putSerializable("infoType", this.infoType as Serializable)
        } else {
            throw UnsupportedOperationException(
                InfoType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LearnToInfoAction) return false
        // Equality rests on infoType alone, matching hashCode, so the action can serve as a map
        // key.
        if (infoType != other.infoType) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return infoType.hashCode()
    }

    override fun toString(): String {
        return "ActionLearnFragmentToInfoFragment5(infoType=" + infoType + ")"
    }
}
