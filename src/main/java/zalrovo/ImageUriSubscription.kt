/*
 * Turns the stream of current exercises into image loads: it drops null exercises, maps each
 * exercise to its image URL with ImageUrlMapper, drops null URLs, and has ImageUriCollector load
 * each remaining URL into the fragment's image view.
 */
package zalrovo

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.belriria.student.R
import com.belriria.student.feature.dashboard.learning.exercise.word_puzzle.ZalroVoFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import shimmer.ShimmerImageLoader

/**
 * Loads the image of the current exercise through the shimmer image loader.
 */
class ImageUriSubscription(private val fragment: ZalroVoFragment) {

    suspend fun collectImageUris() {
        fragment.viewModel.observeCurrentExercise()
            .filterNotNull()
            .let { exercises ->
                // Maps every exercise to the URL of its image.
                object : Flow<String?> {
                    // The flow is cold, so each collect starts a fresh collection of the exercises
                    // and wraps the downstream collector in a new mapper.
                    override suspend fun collect(collector: FlowCollector<String?>) {
                        exercises.collect(ImageUrlMapper(collector))
                    }
                }
            }
            .filterNotNull()
            .collect(ImageUriCollector(fragment))
    }

    /**
     * Collects image URIs and passes them to the shimmer image loader.
     */
    class ImageUriCollector<T>(private val fragment: ZalroVoFragment) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The cast relies on the preceding filterNotNull, which lets only non-null strings
            // through.
            val imageUrl = value as String
            ShimmerImageLoader.loadImage(
                fragment.binding.imageLayout.shimmerLayout,
                fragment.requestManager,
                fragment.binding.imageLayout.image,
                imageUrl,
                R.drawable.bg_image_placeholder,
                RequestOptions().apply {
                    // CenterCrop runs before RoundedCorners, so the corners are rounded on the
                    // cropped bitmap, and toInt truncates the radius to whole pixels.
                    transforms(
                        CenterCrop(),
                        RoundedCorners(
                            fragment.resources.getDimension(R.dimen.word_puzzle_image_radius).toInt()
                        )
                    )
                }
            )
        }
    }
}
