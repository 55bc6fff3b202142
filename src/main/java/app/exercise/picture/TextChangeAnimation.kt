/*
 * Contract for animating a text view's content change or sliding its text out within a root
 * layout.
 */
package app.exercise.picture

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

interface TextChangeAnimation {
    fun animateTextChange(root: ConstraintLayout, textView: TextView, newText: String)
    fun slideOutText(root: ConstraintLayout, textView: TextView)
}
