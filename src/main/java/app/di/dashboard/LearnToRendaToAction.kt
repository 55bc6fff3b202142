/*
 * Defines the navigation action from the learn screen to the RendaTo screen, taking a
 * RendaToMode.ChangeLevel and storing it as plain RendaToMode. Each read of arguments returns a
 * new Bundle holding that mode under the key mode, packed according to Parcelable or Serializable
 * support. Equals and hashCode compare and hash the mode only.
 */
package app.di.dashboard

import android.os.Bundle
import android.os.Parcelable
import com.belriria.student.R
import com.belriria.student.feature.dashboard.level_chooser.RendaToMode
import java.io.Serializable
import androidx.navigation.NavDirections

class LearnToRendaToAction(mode: RendaToMode.ChangeLevel) : NavDirections {
    private val mode: RendaToMode = mode
    // Navigation action id
    override val actionId: Int = R.id.action_learnFragment_to_rendaToFragment

    // Arguments bundle passed to the destination
    override val arguments: Bundle get() {
        val result = Bundle()
        // The test looks at RendaToMode, the stored type, so any subtype passed in is filed the
        // same way as its parent.
        if (Parcelable::class.java.isAssignableFrom(RendaToMode::class.java)) {
            result.putParcelable("mode", this.mode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RendaToMode::class.java)) {
            result.putSerializable("mode", this.mode as Serializable)
        } else {
            throw UnsupportedOperationException(
                RendaToMode::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LearnToRendaToAction) return false
        if (mode != other.mode) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return mode.hashCode()
    }

    override fun toString(): String {
        return "ActionLearnFragmentToRendaToFragment(mode=" + mode + ")"
    }
}
