/*
 * Describes one navigation action whose only argument is a ChoiceType, packed into a Bundle under
 * the key "args" whenever the navigation component reads arguments. Equality and hashing depend
 * only on that argument, so two actions with equal args compare equal.
 */
package nav.prowelcome

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belriria.student.feature.choice_dialog.ChoiceType
import java.io.Serializable

class ProWelcomeToChoiceAction(
    private val args: ChoiceType
) : NavDirections {
    override val actionId: Int = 2131361931
    /**
     * The getter builds a new Bundle on every read, so callers never share one instance.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check tests the declared class ChoiceType, not the runtime object, so every
            // instance takes the same branch; Parcelable is chosen first when both interfaces
            // apply.
            if (Parcelable::class.java.isAssignableFrom(ChoiceType::class.java)) {
                result.putParcelable("args", this.args as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ChoiceType::class.java)) {
                result.putSerializable("args", this.args as Serializable)
            } else {
                // Reached only when ChoiceType implements neither interface; no Bundle is returned
                // then.
                throw UnsupportedOperationException(ChoiceType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other::class != this::class) return false

        other as ProWelcomeToChoiceAction

        if (args != other.args) return false

        return true
    }

    override fun hashCode(): Int {
        return args.hashCode()
    }

    override fun toString(): String {
        return "ActionProWelcomeFragmentToChoiceFragment5(args=$args)"
    }
}
