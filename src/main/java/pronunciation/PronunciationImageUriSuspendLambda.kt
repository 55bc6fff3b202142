/*
 * Feeds the current exercise stream through ImageUriMapper into a collector that loads each
 * non-null uri with Glide into the shimmer image binding. A null uri returns early, leaving the
 * view unchanged.
 */
package pronunciation

import app.ui.binding.ImageWithShimmerBinding
import com.bumptech.glide.RequestManager
import com.belriria.student.R
import com.belriria.student.feature.dashboard.learning.exercise.pronunciation.PronunciationFragment
import shimmer.ShimmerImageLoader
import com.bumptech.glide.request.RequestOptions as GlideRequestOptions
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun PronunciationFragment.subscribeToImageUri(
  imageBinding: ImageWithShimmerBinding,
  imageLoader: RequestManager
) {
  // Each emitted uri is loaded into the exercise image with rounded corners and a shimmer placeholder.
  val imageUriCollector =
      FlowCollector<String?> { uri: String? -> if (uri == null) return@FlowCollector
        val imageHolder = imageBinding.shimmerLayout
        val imageView = imageBinding.image
        // getDimension gives pixels as a float and toInt truncates it, e.g. 12.7 becomes 12.
        val imageRadius = resources.getDimension(R.dimen.exerciseImageRadius).toInt()
        // CenterCrop runs before RoundedCorners, so corners are cut on the cropped bitmap and stay
        // visible at the view's edges.
        val options =
            GlideRequestOptions().transform(
                com.bumptech.glide.load.resource.bitmap.CenterCrop(), com.bumptech.glide.load.resource.bitmap.RoundedCorners(imageRadius))
        ShimmerImageLoader.loadImage(
                imageHolder, imageLoader, imageView, uri, R.drawable.ic_image_placeholder, options)
      }
  // The collector is wrapped in ImageUriMapper, which is what the exercise flow emits into.
  viewModel.observeCurrentExercise().collect(ImageUriMapper(imageUriCollector))
}
