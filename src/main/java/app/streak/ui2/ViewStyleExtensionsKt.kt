/*
 * Colour helpers for level-road text and connecting lines. Text colour is chosen by an active or
 * muted flag, and line backgrounds by the line's LineAppearance position.
 */
package app.streak.ui2

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.belriria.student.R
import levelroad.LineAppearance

fun TextView.setTextColorByState(isActive: Boolean) {
    this.setTextColor(
        ContextCompat.getColor(
            this.context,
            if (isActive) R.color.dotgproofpal_ds_light_forground else R.color.dotgproofpal_levelroad_text_color_locked,
        ),
    )
}

fun TextView.setMutedTextColor(isMuted: Boolean) {
    this.setTextColor(
        ContextCompat.getColor(
            this.context,
            if (isMuted) R.color.dotgproofpal_ds_light_forground else R.color.dotgproofpal_ds_light_muted_forground,
        ),
    )
    this.alpha = if (isMuted) 0.7F else 1.0F
}

fun View.setLineBackground(lineAppearance: LineAppearance) {
    // The three inner cases set a plain colour, while END replaces the background with a drawable.
    // Each call overwrites whatever background the view had, so a recycled view switching cases
    // shows no leftover state.
    when (lineAppearance) {
        LineAppearance.START -> this.setBackgroundColor(
            ContextCompat.getColor(this.context, R.color.dotgproofpal_levelroad_line_first_backgroundColor),
        )
        LineAppearance.MIDDLE_FILLED -> this.setBackgroundColor(
            ContextCompat.getColor(this.context, R.color.dotgproofpal_levelroad_line_progress_backgroundColor),
        )
        LineAppearance.MIDDLE_UNFILLED -> this.setBackgroundColor(
            ContextCompat.getColor(this.context, R.color.dotgproofpal_levelroad_line_default_backgroundColor),
        )
        LineAppearance.END -> {
            this.background = ContextCompat.getDrawable(this.context, R.drawable.dotgproofpal_levelroad_line_drawable)
        }
    }
}
