/*
 * Binds a solution item's image into its list row. When the item has an imageUri, the image is
 * loaded through ShimmerImageLoader with the fragment's Glide request manager, center-cropped and
 * then rounded by the list's small corner radius. Items without an image are left untouched.
 */
package app.memory.exercise

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MemorySolutionImageItemBinding
import com.belriria.student.R
import com.belriria.student.feature.dashboard.learning.exercise.memory.MemoryExerciseFragment
import com.bumptech.glide.request.RequestOptions
import shimmer.ShimmerImageLoader
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class MemoryBindingAction(
    private val fragment: MemoryExerciseFragment,
    private val uiList: RecyclerView
) : Function2<ViewDataBinding, MemorySolutionItem, Unit> {
    override fun invoke(view: ViewDataBinding, item: MemorySolutionItem) {
        if (item.imageUri != null) {
            // The cast assumes that every item with an image is bound to the image item layout,
            // and any other binding type throws ClassCastException here.
            val viewBinding = view as MemorySolutionImageItemBinding
            val shimmerContainerNative = viewBinding.avatar.shimmerLayout
            val requestManager = fragment.requestManager
            val avatarImageView = viewBinding.avatar.image
            val imageUri = item.imageUri

            // getDimension returns pixels as a float and toInt truncates it, so 7.5 becomes 7.
            val cornerRadius = uiList.resources.getDimension(R.dimen.small_rounded_corners_radius)
            ShimmerImageLoader.loadImage(
                shimmerContainerNative = shimmerContainerNative,
                requestManager = requestManager,
                imageView = avatarImageView,
                url = imageUri,
                errorPlaceholder = 2131231595,
                options = RequestOptions().transform(
                    CenterCrop(), RoundedCorners(cornerRadius.toInt())
                )
            )
        }
    }
}
