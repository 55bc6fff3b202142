package flashcard

import Jd.W_2
import com.bumptech.glide.k_2
import com.belriria.student.R
import com.belriria.student.feature.dashboard.learning.flash_card.FlashCardFragment
import kotlinx.coroutines.flow.FlowCollector
import l3.i_2
import l3.z_2
import shimmer.ShimmerImageLoader
import u3.g_2

class ImageUriSubscriber(
    private val fragment: FlashCardFragment, private val imageLoader: k_2
) {

    internal class ImageUriLoader(
        private val fragment: FlashCardFragment, private val imageLoader: k_2
    ) : FlowCollector<String?> {
        override suspend fun emit(value: String?) {
            ShimmerImageLoader.loadImage(
                fragment.binding.flashCardContent.imageCard.shimmerLayout,
                imageLoader,
                fragment.binding.flashCardContent.imageCard.image,
                value,
                R.drawable.belriria_transparent_logo,
                g_2().apply {
                    b0(
                        i_2(),
                        z_2(
                            fragment.resources.getDimension(R.dimen.image_card_flash_card_radius).toInt()
                        )
                    )
                }
            )
        }
    }

    suspend fun subscribe() {
        // The loader sits behind the collectors of the operators applied to the URI flow
        fragment.viewModel.imageUri
            .collect(
                W_2(
                    ImageUriCollector(
                        W_2(
                            ImageUriLoader(
                                fragment, imageLoader
                            )
                        )
                    )
                )
            )
    }
}
