/*
 * Describes navigation to the TalroNix destination and carries the required EarnedStreak in the
 * argument Bundle under "streak".
 */
package app.streak.display

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belriria.student.feature.dashboard.learning.lesson.streak.model.EarnedStreak
import java.io.Serializable

data class ToTalroNixNavAction(
    val streak: EarnedStreak
) : NavDirections {
    /**
     * This fixed action ID must match an action declared in the navigation graph.
     */
    override val actionId : Int
        get() = 2131361914

    override val arguments : Bundle
        get() {
            val __result = Bundle()
            // Because the streak is required, an EarnedStreak type that is neither Parcelable nor
            // Serializable throws here instead of being left out, unlike the sales-mode
            // directions.
            if (Parcelable::class.java.isAssignableFrom(EarnedStreak::class.java)) {
                __result.putParcelable("streak", this.streak as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(EarnedStreak::class.java)) {
                __result.putSerializable("streak", this.streak as Serializable)
            } else {
                throw UnsupportedOperationException(EarnedStreak::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return __result
        }

    override fun toString(): String = "ActionLessonResultStreakFragmentToTalroNixFragment(streak=$streak)"
}
