package app.debug.home

import android.os.Bundle
import androidx.navigation.NavDirections

/**
 * contentType defaults to 1 when navigating without an explicit type.
 */
data class ActionDebugHomeFragmentToDebugLessonsFragment(private val contentType: Int = 1) : NavDirections {
    override val actionId: Int
        get() = com.belriria.student.R.id.action_debug_home_fragment_to_debug_lessons_fragment

    /** @return A [Bundle] that can be used as arguments for this NavDirection. */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The key "content_type" must match the argument name the destination reads.
            result.putInt("content_type", this.contentType)
            return result
        }
}
