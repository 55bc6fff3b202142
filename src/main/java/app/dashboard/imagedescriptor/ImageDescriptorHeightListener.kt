/*
 * Pins the full-height layout to the root's measured height once layout first completes, setting
 * minimum and maximum alike so its height stays fixed.
 */
package app.dashboard.imagedescriptor

import android.view.ViewTreeObserver
import com.belriria.student.feature.dashboard.learning.exercise.image_descriptor.ImageDescriptorFragment

class ImageDescriptorHeightListener(private val fragment: ImageDescriptorFragment): ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Unregisters first, so the callback runs once.
        fragment.binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val height = fragment.binding.root.measuredHeight
        fragment.binding.fullHeightLayout.minHeight  = height
        fragment.binding.fullHeightLayout.maxHeight  = height
    }
}
