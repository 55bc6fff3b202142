/*
 * A plain view binding for the profile screen: every field is looked up once by id during
 * construction. Included layouts are wrapped either in their data binding classes or in
 * UserInfoHeaderBinding. A missing id throws at once from the `!!`, so each id must exist under
 * the inflated root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.viewbinding.ViewBinding
import app.ui.binding.ImageWithShimmerBinding
import app.ui.binding.ItemStatCardBinding
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.appbar.MaterialToolbar
import com.belriria.student.R

/** Views of layout fragment_profile (ProfileFragment): the [userInfoHeaderView], the learning results' cards and the action rows. */
class FragmentProfileBinding(private val rootView: NestedScrollView) : ViewBinding {
    /**
     * Wraps the header view in its own view binding rather than in a data binding.
     */
    val userInfoHeaderView = UserInfoHeaderBinding(rootView.findViewById(R.id.userInfoHeaderView)!!)
    /**
     * The three stat cards are separate ItemStatCardBinding instances, each bound to the view
     * under its own id.
     */
    val starsCard: ItemStatCardBinding = DataBindingUtil.bind(rootView.findViewById(R.id.starsCard)!!)!!
    val streakCard: ItemStatCardBinding = DataBindingUtil.bind(rootView.findViewById(R.id.streakCard)!!)!!
    val timeCard: ItemStatCardBinding = DataBindingUtil.bind(rootView.findViewById(R.id.timeCard)!!)!!
    val actionsContainer: LinearLayout = rootView.findViewById(R.id.actionsContainer)!!
    val settingsAction: TextView = rootView.findViewById(R.id.settingsAction)!!
    val streakInfoAction: TextView = rootView.findViewById(R.id.streakInfoAction)!!
    val leaderboardAction: TextView = rootView.findViewById(R.id.leaderboardAction)!!
    val certificatesAction: TextView = rootView.findViewById(R.id.certificatesAction)!!
    val supportAction: TextView = rootView.findViewById(R.id.supportAction)!!
    val toolbar: MaterialToolbar = rootView.findViewById(R.id.toolbar)!!

    override fun getRoot(): NestedScrollView = rootView

    companion object {
        /**
         * Never attaches to the parent, and it casts the inflated root to NestedScrollView, so a
         * layout with another root type throws ClassCastException.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): FragmentProfileBinding =
            FragmentProfileBinding(inflater.inflate(R.layout.fragment_profile, parent, false) as NestedScrollView)
    }
}

/** Views of layout user_info_header: the profile picture, the name, the language, the level ring and the level's name. */
class UserInfoHeaderBinding(private val rootView: View) : ViewBinding, LevelRingViews {
    val profileImageLayout: ImageWithShimmerBinding = DataBindingUtil.bind(rootView.findViewById(R.id.profileImageLayout)!!)!!
    val nameTextView: TextView = rootView.findViewById(R.id.nameTextView)!!
    val languageTextView: TextView = rootView.findViewById(R.id.languageTextView)!!
    /**
     * These two overrides supply the LevelRingViews members, so code that takes that interface can
     * work on this header's ring and level text.
     */
    override val ringLottieView: LottieAnimationView = rootView.findViewById(R.id.ringLottieView)!!
    override val levelTextView: TextView = rootView.findViewById(R.id.levelTextView)!!
    val levelNameTextView: TextView = rootView.findViewById(R.id.levelNameTextView)!!

    override fun getRoot(): View = rootView
}
