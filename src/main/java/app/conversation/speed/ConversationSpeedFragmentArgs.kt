/*
 * Reads the required chatbot navigation argument from a Bundle into a typed holder, and throws
 * when it is absent, null or of a type a Bundle cannot carry.
 */
package app.conversation.speed

import androidx.navigation.NavArgs
import android.os.Bundle
import android.os.Parcelable
import com.belriria.student.feature.dashboard.learning.chatbot.Chatbot
import java.io.Serializable

data class ConversationSpeedFragmentArgs(val chatbot: Chatbot):
    NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConversationSpeedFragmentArgs {
            // The class loader is set before the lookup so that a parcelled Chatbot can be
            // unmarshalled with this module's classes.
            if (bundle.apply { classLoader = ConversationSpeedFragmentArgs::class.java.classLoader }.containsKey("chatbot")) {
                // Chatbot must be Parcelable or Serializable to travel in a Bundle; if it is
                // neither, the else branch throws.
                if (Parcelable::class.java.isAssignableFrom(Chatbot::class.java) ||
                    Serializable::class.java.isAssignableFrom(Chatbot::class.java)) {
                    // A key that is present but holds null is rejected here, separately from a
                    // missing key, which is handled below.
                    val chatbot = bundle.get("chatbot") as Chatbot?
                        ?: throw IllegalArgumentException("Argument \"chatbot\" is marked as non-null but was passed a null value.")
                    return ConversationSpeedFragmentArgs(chatbot)
                } else {
                    throw UnsupportedOperationException(
                        Chatbot::class.java.name + " must implement Parcelable" +
                                " or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"chatbot\" is missing " +
                        "and does not have an android:defaultValue")
            }
        }
    }
}
