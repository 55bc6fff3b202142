/*
 * Grows the content layout's bottom padding by the height the answers layout has beyond the
 * black-space layout, measured once after the first layout.
 */
package app.dashboard.imagedescriptor

import android.view.ViewTreeObserver
import androidx.core.view.updatePadding
import com.belriria.student.feature.dashboard.learning.exercise.image_descriptor.ImageDescriptorFragment

/**
 * Performs a single initial pass.
 */
class ImageDescriptorLayoutListener(private val fragment: ImageDescriptorFragment) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        fragment.binding.blackSpaceLayout.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val blackSpace = fragment.binding.blackSpaceLayout.root.height
        val answers = fragment.binding.answersLayout.height
        // Example: answers 400 and black space 250 add 150 to the padding; if black space is
        // taller, the difference is negative and the padding shrinks.
        fragment.binding.contentLayout.updatePadding(bottom = fragment.binding.contentLayout.paddingBottom + (answers - blackSpace))
    }
}
