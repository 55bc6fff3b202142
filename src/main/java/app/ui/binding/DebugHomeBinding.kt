/*
 * Holds the views of the debug_home layout, found by id once when the binding is built; unlike the
 * other bindings here it has no variables, dirty bits or rebinding.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.belriria.student.R

/** Views of layout debug_home. */
class DebugHomeBinding(private val rootView: View) : ViewBinding {
    /**
     * Each lookup uses !!, so a layout that lacks one of these ids fails at construction with a
     * NullPointerException.
     */
    val userInfo: TextView = rootView.findViewById<TextView>(R.id.userInfo)!!
    val versionInfo: TextView = rootView.findViewById<TextView>(R.id.versionInfo)!!
    val debugLessonsButton: View = rootView.findViewById<View>(R.id.debugLessonsButton)!!
    val oldLessonButton: View = rootView.findViewById<View>(R.id.oldLessonButton)!!
    val invalidLessonButton: View = rootView.findViewById<View>(R.id.invalidLessonButton)!!
    val proWelcomeButton: View = rootView.findViewById<View>(R.id.proWelcomeButton)!!
    val shopButton: View = rootView.findViewById<View>(R.id.shopButton)!!

    override fun getRoot(): View = rootView

    companion object {
        /**
         * The layout is inflated with attachToRoot false, so the caller must add the root to a
         * parent itself; parent only supplies the layout parameters.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): DebugHomeBinding =
            DebugHomeBinding(inflater.inflate(R.layout.debug_home, parent, false))
    }
}
