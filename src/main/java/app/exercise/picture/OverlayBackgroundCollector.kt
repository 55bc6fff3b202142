/*
 * Each emitted list of evaluated options becomes the overlay's background, a two-layer drawable
 * with the border layer first and the label layer above it.
 */
package app.exercise.picture

import android.graphics.drawable.LayerDrawable
import app.drawing.ResultBorderDrawable
import app.drawing.ResultLabelDrawable
import com.belriria.student.feature.dashboard.learning.exercise.picture_finder.PictureFinderOverlay
import android.graphics.drawable.Drawable
import kotlinx.coroutines.flow.FlowCollector

class OverlayBackgroundCollector<T>(
    private val overlay: PictureFinderOverlay
): FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Only the List type is checked at runtime and the element types are not, so T must
        // already hold evaluated options.
        @Suppress("UNCHECKED_CAST")
        val value = value as List<EvaluatedGraphicalOption>
        // Once the results arrive, touches are disabled and the results are drawn over the picture
        overlay.setOnTouchListener(null)
        overlay.background = LayerDrawable(arrayOf<Drawable>(
            ResultBorderDrawable(overlay.context, value),
            ResultLabelDrawable(overlay.context, value)
        ))
    }
}
