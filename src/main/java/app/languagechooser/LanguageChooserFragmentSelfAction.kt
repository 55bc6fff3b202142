/*
 * Describes navigation from the language chooser fragment back to itself with a new mode, using
 * the action id and a freshly built argument Bundle. Equality and hashing depend only on mode, so
 * two actions with equal modes are interchangeable.
 */
package app.languagechooser

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belriria.student.R
import com.belriria.student.feature.dashboard.language_chooser.LanguageChooserMode
import java.io.Serializable

public class LanguageChooserFragmentSelfAction(
    private val mode: LanguageChooserMode,
) : NavDirections {
    /**
     * The same resource id is used for every instance; only the arguments differ.
     */
    override public val actionId: Int = R.id.action_language_chooser_fragment_self

    override public val arguments: Bundle
        @Suppress("CAST_NEVER_SUCCEEDS")
        get() {
            // A new Bundle is built on each read of arguments, so changing a returned bundle does
            // not affect this action.
            val result = Bundle()
            // Parcelable is checked first, so a mode type that is both Parcelable and Serializable
            // is stored as Parcelable under the key mode.
            if (Parcelable::class.java.isAssignableFrom(LanguageChooserMode::class.java)) {
                result.putParcelable("mode", this.mode as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(LanguageChooserMode::class.java)) {
                result.putSerializable("mode", this.mode as Serializable)
            } else {
                throw UnsupportedOperationException(LanguageChooserMode::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as LanguageChooserFragmentSelfAction

        if (mode != other.mode) return false

        return true
    }

    override fun hashCode(): Int {
        var result = mode.hashCode()
        return result
    }

    override fun toString(): String {
        // The text names the action, not the class, so logs show
        // ActionLanguageChooserFragmentSelf.
        return "ActionLanguageChooserFragmentSelf(mode=$mode)"
    }
}
