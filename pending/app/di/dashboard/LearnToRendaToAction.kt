package app.di.dashboard

import android.os.Bundle
import android.os.Parcelable
import com.belriria.student.R
import com.belriria.student.feature.dashboard.level_chooser.RendaToMode
import java.io.Serializable
import M1.M_2

class LearnToRendaToAction(mode: RendaToMode.ChangeLevel) : M_2 {
    private val mode: RendaToMode = mode
    private val actionId: Int = R.id.action_learnFragment_to_rendaToFragment

    // Arguments bundle passed to the destination
    override fun a(): Bundle {
        val result = Bundle()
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

    // Navigation action id
    override fun b(): Int {
        return actionId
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
