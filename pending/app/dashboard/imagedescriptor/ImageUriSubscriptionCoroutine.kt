package app.dashboard.imagedescriptor

import Jd.W_2
import app.ui.binding.ImageWithShimmerBinding
import com.bumptech.glide.k_2
import com.belriria.student.feature.dashboard.learning.exercise.image_descriptor.ImageDescriptorFragment

suspend fun imageUriSubscriptionCoroutine(fragment: ImageDescriptorFragment, binding: ImageWithShimmerBinding, requestManager: k_2) {
    (fragment.exerciseViewModel as ImageDescriptorView<*>).observeCurrentExercise()
        .collect(ImageUrlMapCollector(W_2(ImageUriLoadingCollector<String?>(binding, requestManager, fragment))))
}
