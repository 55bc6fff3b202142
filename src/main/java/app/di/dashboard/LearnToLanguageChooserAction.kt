/*
 * Defines the navigation action from the learn screen to the language chooser, carrying its mode
 * as the one argument. The constructor accepts only the TargetLanguageMode subtype but stores the
 * value typed as LanguageChooserMode. Every later step works on that stored value: the Bundle
 * packing, equality, the hash and the label.
 */
package app.di.dashboard

import android.os.Bundle
import android.os.Parcelable
import com.belriria.student.R
import com.belriria.student.feature.dashboard.language_chooser.LanguageChooserMode
import java.io.Serializable
import androidx.navigation.NavDirections

class LearnToLanguageChooserAction(
    mode: LanguageChooserMode.TargetLanguageMode
) : NavDirections {
    /**
     * Widened to the base type, so the reflection checks below test LanguageChooserMode itself,
     * not the runtime subclass.
     */
    private val mode: LanguageChooserMode = mode
    // Navigation action id
    override val actionId: Int = R.id.action_learnFragment_to_languageChooserFragment

    // Arguments bundle passed to the destination
    override val arguments: Bundle get() {
        val result = Bundle()
        // If LanguageChooserMode is Parcelable, then by inheritance the TargetLanguageMode
        // instance is too, so the cast holds.
        if (Parcelable::class.java.isAssignableFrom(LanguageChooserMode::class.java)) {
            result.putParcelable("mode", this.mode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LanguageChooserMode::class.java)) {
            result.putSerializable("mode", this.mode as Serializable)
        } else {
            throw UnsupportedOperationException(
                LanguageChooserMode::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LearnToLanguageChooserAction) return false
        if (mode != other.mode) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return mode.hashCode()
    }

    override fun toString(): String {
        return "ActionLearnFragmentToLanguageChooserFragment(mode=" + mode + ")"
    }
}
