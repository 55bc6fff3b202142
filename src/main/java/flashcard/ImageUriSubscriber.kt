/*
 * Loads the flash card image into the card's shimmer layout whenever the view model's model flow
 * produces a non-null value. Those models are collected by ImageUriCollector, built around a
 * lambda that drops null URIs and forwards the rest to ImageUriLoader. ImageUriLoader calls
 * ShimmerImageLoader with the logo as placeholder and a center-crop plus rounded-corner transform.
 */
package flashcard

import kotlinx.coroutines.flow.filterNotNull
import com.bumptech.glide.RequestManager
import com.belriria.student.R
import com.belriria.student.feature.dashboard.learning.flash_card.FlashCardFragment
import kotlinx.coroutines.flow.FlowCollector
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import shimmer.ShimmerImageLoader
import com.bumptech.glide.request.RequestOptions

class ImageUriSubscriber(
    private val fragment: FlashCardFragment, private val imageLoader: RequestManager
) {

    internal class ImageUriLoader(
        private val fragment: FlashCardFragment, private val imageLoader: RequestManager
    ) : FlowCollector<String?> {
        override suspend fun emit(value: String?) {
            ShimmerImageLoader.loadImage(
                fragment.binding.flashCardContent.imageCard.shimmerLayout,
                imageLoader,
                fragment.binding.flashCardContent.imageCard.image,
                value,
                R.drawable.belriria_transparent_logo,
                RequestOptions().apply {
                    // getDimension returns pixels as a float and toInt truncates, so 12.7 becomes
                    // a 12 px radius; CenterCrop is listed first so the corners are rounded on the
                    // already cropped image.
                    transform(
                        CenterCrop(),
                        RoundedCorners(
                            fragment.resources.getDimension(R.dimen.image_card_flash_card_radius).toInt()
                        )
                    )
                }
            )
        }
    }

    suspend fun subscribe() {
        // The loader sits behind the collectors of the operators applied to the URI flow
        val loader = ImageUriLoader(fragment, imageLoader)
        fragment.viewModel.modelFlow
            .filterNotNull()
            .collect(
                ImageUriCollector(
                    FlowCollector<String?> { uri -> if (uri != null) loader.emit(uri) }
                )
            )
    }
}
