/*
 * Collects the current-exercise stream, maps each exercise to its image URL and loads only
 * non-null URLs into the given binding; it suspends for as long as the stream keeps emitting.
 */
package app.dashboard.imagedescriptor

import kotlinx.coroutines.flow.FlowCollector
import app.ui.binding.ImageWithShimmerBinding
import com.bumptech.glide.RequestManager
import com.belriria.student.feature.dashboard.learning.exercise.image_descriptor.ImageDescriptorFragment

suspend fun imageUriSubscriptionCoroutine(fragment: ImageDescriptorFragment, binding: ImageWithShimmerBinding, requestManager: RequestManager) {
    (fragment.exerciseViewModel as ImageDescriptorView<*>).observeCurrentExercise()
        .collect(ImageUrlMapCollector(FlowCollector<String?> { url -> if (url != null) ImageUriLoadingCollector<String?>(binding, requestManager, fragment).emit(url) }))
}
