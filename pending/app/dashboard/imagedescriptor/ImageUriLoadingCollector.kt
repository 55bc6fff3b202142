package app.dashboard.imagedescriptor

import Jd.FlowCollector
import app.ui.binding.ImageWithShimmerBinding
import com.bumptech.glide.k_2
import com.belriria.student.R
import com.belriria.student.feature.dashboard.learning.exercise.image_descriptor.ImageDescriptorFragment
import l3.i_2
import l3.z_2
import shimmer.ShimmerImageLoader
import u3.g_2

class ImageUriLoadingCollector<T>(private val binding: ImageWithShimmerBinding, private val requestManager: k_2, private val fragment: ImageDescriptorFragment)
    : FlowCollector<T> {
    override suspend fun emit(value: T) {
        value as String?
        val radius = fragment.resources.getDimension(com.belriria.core.R.dimen.corner_radius_5)
        val options = g_2()
        options.b0(i_2(), z_2(radius.toInt()))
        ShimmerImageLoader.loadImage(binding.shimmerLayout, requestManager, binding.image, value, R.drawable.image_descriptor_placeholder, options)
    }
}
