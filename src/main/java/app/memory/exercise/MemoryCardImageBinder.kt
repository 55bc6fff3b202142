/*
 * Binds a memory card's optional image into its row. The row binding is cast to
 * MemoryCardImageItemBinding. When the card's image has a URL, the avatar container is shown and
 * the image is loaded through ShimmerImageLoader, center-cropped and then rounded by the list's
 * small corner radius. Otherwise the avatar container is hidden.
 */
package app.memory.exercise

import app.ui.binding.MemoryCardImageItemBinding
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.belriria.student.R
import com.belriria.student.feature.dashboard.learning.exercise.memory.MemoryExerciseFragment
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import shimmer.ShimmerImageLoader

class MemoryCardImageBinder(
    private val fragment: MemoryExerciseFragment,
    private val uiList: RecyclerView
) : Function2<ViewDataBinding, MemoryCardItem, Unit> {
    override fun invoke(view: ViewDataBinding, item: MemoryCardItem) {
        val viewBinding = view as MemoryCardImageItemBinding
        val image = item.memoryItem.image
        val url = image?.url
        // A null image and an image with a null url both take the hidden branch.
        if (url != null) {
            viewBinding.avatar.root.isVisible = true
            val shimmerContainerNative = viewBinding.avatar.shimmerLayout
            val requestManager = fragment.requestManager
            val imageView = viewBinding.avatar.image
            val cornerRadius = uiList.resources.getDimension(R.dimen.small_rounded_corners_radius)
            ShimmerImageLoader.loadImage(
                shimmerContainerNative = shimmerContainerNative,
                requestManager = requestManager,
                imageView = imageView,
                url = url,
                errorPlaceholder = 2131231595,
                options = RequestOptions().transform(
                    CenterCrop(),
                    RoundedCorners(cornerRadius.toInt())
                )
            )
        } else {
            // Hiding the avatar explicitly matters because rows are recycled, and a row that
            // showed an earlier card's image would otherwise keep its avatar visible.
            viewBinding.avatar.root.isVisible = false
        }
    }
}
