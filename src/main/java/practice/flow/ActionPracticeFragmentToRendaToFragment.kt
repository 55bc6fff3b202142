/*
 * Wraps a RendaToMode.SelectLevel as a navigation action, and each read of its arguments builds a
 * new Bundle holding the mode under the "mode" key. Two instances are equal when their modes are
 * equal.
 */
package practice.flow

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belriria.student.feature.dashboard.level_chooser.RendaToMode
import java.io.Serializable

class ActionPracticeFragmentToRendaToFragment(
    mode: RendaToMode.SelectLevel
) : NavDirections {
    private val mode: RendaToMode = mode

    override val actionId: Int = 2131361929

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is tried before Serializable, so a type implementing both is written with
            // putParcelable.
            if (Parcelable::class.java.isAssignableFrom(RendaToMode::class.java)) {
                result.putParcelable("mode", this.mode as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(RendaToMode::class.java)) {
                result.putSerializable("mode", this.mode as Serializable)
            } else {
                // Reached only if RendaToMode implements neither interface; Java enums are
                // Serializable, so they take the branch above.
                throw UnsupportedOperationException(RendaToMode::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionPracticeFragmentToRendaToFragment) return false
        if (mode != other.mode) return false

        return true
    }

    /**
     * Uses only mode, as equals does, so equal directions hash alike.
     */
    override fun hashCode(): Int {
        var result = mode.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionPracticeFragmentToRendaToFragment(mode=$mode)"
    }
}
