/*
 * Loads each emitted image URL into a shimmer-wrapped image view through Glide, center-cropping it
 * and rounding its corners with a radius read from the fragment's resources, with a placeholder
 * drawable shown meanwhile.
 */
package app.dashboard.imagedescriptor

import kotlinx.coroutines.flow.FlowCollector
import app.ui.binding.ImageWithShimmerBinding
import com.bumptech.glide.RequestManager
import com.belriria.student.R
import com.belriria.student.feature.dashboard.learning.exercise.image_descriptor.ImageDescriptorFragment
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import shimmer.ShimmerImageLoader
import com.bumptech.glide.request.RequestOptions

class ImageUriLoadingCollector<T>(private val binding: ImageWithShimmerBinding, private val requestManager: RequestManager, private val fragment: ImageDescriptorFragment)
    : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is neither a String nor null throws ClassCastException; after this cast,
        // value is treated as String? below.
        value as String?
        val radius = fragment.resources.getDimension(com.belriria.student.R.dimen.corner_radius_5)
        val options = RequestOptions()
        // Cropping runs before rounding, so the corners are cut on the cropped image.
        options.transform(CenterCrop(), RoundedCorners(radius.toInt()))
        ShimmerImageLoader.loadImage(binding.shimmerLayout, requestManager, binding.image, value, R.drawable.image_descriptor_placeholder, options)
    }
}
