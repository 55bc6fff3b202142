/*
 * Builds the navigation action that opens the choice dialog from the learn screen. When the
 * navigation library asks for arguments, it packs the given ChoiceType into a Bundle under the
 * "args" key. Equality and hashing depend on that one value alone.
 */
package app.di.dashboard

import android.os.Bundle
import android.os.Parcelable
import com.belriria.student.feature.choice_dialog.ChoiceType
import java.io.Serializable

class ChoiceDialogAction(private val args: ChoiceType): androidx.navigation.NavDirections {
    override val actionId: Int = com.belriria.student.R.id.action_learnFragment_to_choiceFragment6
    override val arguments: Bundle get() {
        val bundle = Bundle()
        // The type test runs on ChoiceType's class rather than on the instance, so every call
        // takes the same branch, and the else branch throws at that point.
        if (Parcelable::class.java.isAssignableFrom(ChoiceType::class.java)) {
            bundle.putParcelable("args", args as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ChoiceType::class.java)) {
            bundle.putSerializable("args", args as Serializable)
        } else {
            throw UnsupportedOperationException("${ChoiceType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        return bundle
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChoiceDialogAction) return false

        if (args != other.args) return false

        return true
    }

    override fun hashCode(): Int {
        return args.hashCode()
    }

    override fun toString(): String {
        return "ActionLearnFragmentToChoiceFragment6(args=$args)"
    }
}
