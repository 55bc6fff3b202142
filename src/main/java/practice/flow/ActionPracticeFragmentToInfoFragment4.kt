/*
 * Carries one InfoType.ExpressionStrength value as a navigation action; when the navigation
 * component reads arguments, it packs that value into a new Bundle under the "infoType" key.
 * Equality and hashing rest on that value alone.
 */
package practice.flow

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belriria.student.feature.billing.info.InfoType
import java.io.Serializable

class ActionPracticeFragmentToInfoFragment4(
    infoType: InfoType.ExpressionStrength
) : NavDirections {
    /**
     * Stored under the wider InfoType type, so arguments tests that class rather than the narrower
     * constructor type.
     */
    private val infoType: InfoType = infoType

    override val actionId: Int = 2131361928

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check runs on the declared InfoType class, not on the instance, and if neither
            // branch matches, every read of arguments throws.
            if (Parcelable::class.java.isAssignableFrom(InfoType::class.java)) {
                result.putParcelable("infoType", this.infoType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(InfoType::class.java)) {
                result.putSerializable("infoType", this.infoType as Serializable)
            } else {
                throw UnsupportedOperationException(InfoType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionPracticeFragmentToInfoFragment4) return false
        if (infoType != other.infoType) return false
        return true
    }

    override fun hashCode(): Int {
        var result = infoType.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionPracticeFragmentToInfoFragment4(infoType=$infoType)"
    }
}
