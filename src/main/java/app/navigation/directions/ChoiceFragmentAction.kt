/*
 * Navigation directions for the global choice-fragment action, carrying a ChoiceType under the
 * "args" key; two instances are equal, and hash alike, exactly when their args are equal.
 */
package app.navigation.directions

import androidx.navigation.NavDirections
import android.os.Bundle
import android.os.Parcelable
import com.belriria.student.R
import com.belriria.student.feature.choice_dialog.ChoiceType
import java.io.Serializable

class ChoiceFragmentAction(
    private val args: ChoiceType
) : NavDirections {
    override val actionId: Int = R.id.action_global_choice_fragment

    override val arguments: Bundle get() {
        val bundle = Bundle()
        // The check looks at the declared ChoiceType class, not the runtime value, so every
        // instance takes the same branch; Parcelable is chosen when both interfaces apply.
        if (Parcelable::class.java.isAssignableFrom(ChoiceType::class.java)) {
            bundle.putParcelable("args", this.args as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ChoiceType::class.java)) {
            bundle.putSerializable("args", this.args as Serializable)
        } else {
            throw UnsupportedOperationException(ChoiceType::class.java
                .name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A fresh Bundle is built on each read of arguments.
        return bundle
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is ChoiceFragmentAction) {
            return false
        }
        if (args != other.args) return false

        return true
    }

    override fun hashCode(): Int {
        var result = args.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionGlobalChoiceFragment(args=$args)"
    }
}
