/*
 * Wraps a Notification as the single argument of the navigation action from the learn screen to
 * the in-app message screen. The getter stores it under the key inAppMessage, choosing the Bundle
 * method by which serialisation interface Notification implements. Equality of the notification
 * decides whether two actions match.
 */
package app.di.dashboard

import android.os.Bundle
import android.os.Parcelable
import com.belriria.student.R
import com.belriria.student.model.notification.Notification
import java.io.Serializable
import androidx.navigation.NavDirections

class LearnToInAppMessageAction(private val inAppMessage: Notification) : NavDirections {
    // Navigation action id
    override val actionId: Int = R.id.action_learnFragment_to_inAppMessageFragment

    // Arguments bundle passed to the destination
    override val arguments: Bundle get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Notification::class.java)) {
            // The cast cannot fail here, since the check above proved that Notification is
            // Parcelable.
            result.putParcelable("inAppMessage", this.inAppMessage as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Notification::class.java)) {
            result.putSerializable("inAppMessage", this.inAppMessage as Serializable)
        } else {
            throw UnsupportedOperationException(
                Notification::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LearnToInAppMessageAction) return false
        // Delegates to Notification's own equals, which hashCode mirrors, so equal notifications
        // give equal actions and equal hashes.
        if (inAppMessage != other.inAppMessage) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return inAppMessage.hashCode()
    }

    override fun toString(): String {
        return "ActionLearnFragmentToInAppMessageFragment(inAppMessage=" + inAppMessage + ")"
    }
}
