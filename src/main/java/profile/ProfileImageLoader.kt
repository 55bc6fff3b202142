/*
 * Keeps the profile header image in step with the view model's user. Each non-null user's image
 * URI is loaded through ShimmerImageLoader into the header image view, with a circle crop and a
 * placeholder drawable for errors.
 */
package profile

import avatar.AvatarContextFactory
import com.bumptech.glide.request.RequestOptions
import com.belriria.student.R
import com.belriria.student.feature.dashboard.profile.ProfileFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import shimmer.ShimmerImageLoader

class ProfileImageLoader(private val fragment: ProfileFragment) {

    suspend fun load() {
        // Null users are dropped, and the URI is not de-duplicated, so every non-null user
        // emission starts a fresh load even when the URI is unchanged.
        fragment.viewModel.user.filterNotNull().map { it.profileImageUri }.collectLatest { profileImageUri ->
            ShimmerImageLoader.loadImageWithErrorDrawable(
                fragment.binding.userInfoHeaderView.profileImageLayout.shimmerLayout,
                fragment.requestManager,
                fragment.binding.userInfoHeaderView.profileImageLayout.image,
                profileImageUri,
                R.drawable.ic_profile_picture_placeholder,
                RequestOptions().circleCrop(),
                AvatarContextFactory(fragment.binding.userInfoHeaderView.profileImageLayout.image.context),
            )
        }
    }
}
