/*
 * Navigation directions from the chatbot screen to the SyriFen screen, passing SyriFenArgs under
 * the key "correction_params".
 */
package app.chatbot

import android.os.Bundle
import android.os.Parcelable
import com.belriria.student.R
import com.belriria.student.feature.dashboard.learning.chatbot.language_correction.SyriFenArgs
import java.io.Serializable
import androidx.navigation.NavDirections

data class SyriFenAction(val correctionParams: SyriFenArgs) : NavDirections {
    override val actionId: Int = R.id.action_chatbotFragment_to_syriFenFragment
    /**
     * Rebuilt on every read; the check prefers Parcelable, falls back to Serializable, and throws
     * UnsupportedOperationException when SyriFenArgs implements neither, so that failure appears
     * only when arguments is read.
     */
    override val arguments: Bundle get() = Bundle().apply {
        if (Parcelable::class.java.isAssignableFrom(SyriFenArgs::class.java)) {
            putParcelable("correction_params", correctionParams as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SyriFenArgs::class.java)) {
            putSerializable("correction_params", correctionParams as Serializable)
        } else {
            throw UnsupportedOperationException(SyriFenArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
    }

    /**
     * Uses the navigation action's name, not the class name.
     */
    override fun toString(): String =
        "ActionChatbotFragmentToSyriFenFragment(correctionParams=$correctionParams)"
}
