package pronunciation

import app.ui.binding.AvatarView
import com.bumptech.glide.RequestManager
import com.belriria.student.R
import com.belriria.student.feature.dashboard.learning.exercise.pronunciation.PronunciationFragment
import shimmer.ShimmerImageLoader
import imageoptions.GlideRequestOptions

internal suspend fun PronunciationFragment.subscribeToImageUri(
  imageBinding: AvatarView,
  imageLoader: RequestManager
) {
  // Each emitted uri is loaded into the exercise image with rounded corners and a shimmer placeholder.
  val imageUriCollector =
      Jd.W_2 { uri: String ->
        val imageHolder = imageBinding.shimmerLayout
        val imageView = imageBinding.image
        val imageRadius = resources.getDimension(R.dimen.exerciseImageRadius).toInt()
        val options =
            GlideRequestOptions().transform(
                l3.i_2(), l3.z_2(imageRadius))
        ShimmerImageLoader.loadImage(
                imageHolder, imageLoader, imageView, uri, R.drawable.ic_image_placeholder, options)
      }
  viewModel.observeCurrentExercise().d(ForwardingCollector(imageUriCollector))
}
