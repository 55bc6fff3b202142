/*
 * Navigation directions from the chatbot screen to the choice screen, passing a ChoiceType under
 * the key "args".
 */
package app.chatbot

import android.os.Bundle
import android.os.Parcelable
import com.belriria.student.R
import com.belriria.student.feature.choice_dialog.ChoiceType
import java.io.Serializable
import androidx.navigation.NavDirections

data class ChoiceFragmentAction(val args: ChoiceType) : NavDirections {
    override val actionId: Int = R.id.action_chatbotFragment_to_choiceFragment4
    /**
     * A new Bundle is built on each read; the class check tries Parcelable before Serializable and
     * throws UnsupportedOperationException if ChoiceType implements neither.
     */
    override val arguments: Bundle get() = Bundle().apply {
        if (Parcelable::class.java.isAssignableFrom(ChoiceType::class.java)) {
            putParcelable("args", args as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ChoiceType::class.java)) {
            putSerializable("args", args as Serializable)
        } else {
            throw UnsupportedOperationException(ChoiceType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
    }

    /**
     * Prints the navigation action's name, not the class name.
     */
    override fun toString(): String = "ActionChatbotFragmentToChoiceFragment4(args=$args)"
}
