/*
 * Describes the navigation from the DrariRia screen to the SoltaTix screen, carrying a single
 * Chatbot. The arguments getter creates a fresh Bundle each time it is read and puts the chatbot
 * under "chatbot". The chatbot is stored as a Parcelable when possible and as a Serializable
 * otherwise.
 */
package app.drariria

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belriria.student.R
import com.belriria.student.feature.dashboard.learning.chatbot.Chatbot
import java.io.Serializable

data class ActionDrariRiaToSoltaTix(val chatbot: Chatbot) : NavDirections {
    override val actionId: Int = R.id.action_drariRiaFragment_to_soltaTixFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Choosing Parcelable first means a Chatbot implementing both interfaces is never
            // stored as a Serializable. The receiving screen must read it under the same "chatbot"
            // key.
            if (Parcelable::class.java.isAssignableFrom(Chatbot::class.java)) {
                result.putParcelable("chatbot", this.chatbot as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Chatbot::class.java)) {
                result.putSerializable("chatbot", this.chatbot as Serializable)
            } else {
                throw UnsupportedOperationException(Chatbot::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun toString(): String =
        "ActionDrariRiaFragmentToSoltaTixFragment(chatbot=$chatbot)"
}
