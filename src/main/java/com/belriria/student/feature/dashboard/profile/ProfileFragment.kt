package com.belriria.student.feature.dashboard.profile

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.belriria.student.R
import com.belriria.student.architecture.base.BaseFragment
import com.belriria.student.feature.analytics.leave_review.ReviewType
import com.belriria.student.feature.dashboard.language_chooser.LanguageChooserMode
import com.belriria.student.feature.dashboard.level_chooser.RendaToMode
import com.belriria.student.feature.dashboard.settings.parent.SettingsActivity
import fragmentlaunch.launchWhenStarted
import navigation.NavigationHelper
import profile.ActionProfileToRendaTo
import profile.ProfileEvent
import profile.ProfileViewModel
import profile.ToInfoFragmentAction
import profile.ToLanguageChooserAction
import profile.ToLeaveReviewAction
import ui.overrideActivityTransition

/**
 * The Dashboard's profile tab: the user, the learned language and level (tap to change them), the learning results
 * and the menu (streak, leaderboard, certificates, support, settings) of [ProfileViewModel].
 */
class ProfileFragment : BaseFragment() {

    override lateinit var viewModel: ProfileViewModel

    private lateinit var nameView: TextView
    private lateinit var languageView: TextView
    private lateinit var levelView: TextView
    private lateinit var resultsView: TextView
    private lateinit var missingFeatureViews: List<TextView>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val padding = (16 * resources.displayMetrics.density).toInt()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        fun row(onClick: () -> Unit) = TextView(context).apply {
            setPadding(0, padding / 2, 0, padding / 2)
            textSize = 16f
            setOnClickListener { onClick() }
            content.addView(this)
        }
        fun item(@StringRes text: Int, onClick: () -> Unit) = row(onClick).apply { setText(text) }
        nameView = row { viewModel.onProfileClicked() }.apply { textSize = 20f }
        languageView = row { viewModel.onLogoutClicked() }
        levelView = row { viewModel.onAchievementsClicked() }
        resultsView = row { viewModel.onHelpClicked() }
        item(R.string.longest_streak) { viewModel.onHelpClicked() }
        missingFeatureViews = listOf(
            item(R.string.leaderboard) { viewModel.onLeaderboardClicked() },
            item(R.string.certificates) { viewModel.onCertificatesMissingFeature() },
        )
        item(R.string.general_contact_us) { viewModel.onSupportClicked() }
        item(R.string.profile_settings) { viewModel.onSettingsClicked() }
        return ScrollView(context).apply {
            addView(content)
            setOnScrollChangeListener { view, _, _, _, _ -> viewModel.setVisible(!view.canScrollVertically(1)) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindLoading(viewModel.isFirstLoading)
        launchWhenStarted {
            viewModel.user.collect { user -> nameView.text = user?.fullName?.ifBlank { user.email } ?: "" }
        }
        launchWhenStarted {
            viewModel.currentLanguage.collect { languageView.text = getString(it.title) }
        }
        launchWhenStarted {
            viewModel.currentLevel.collect { level ->
                levelView.text = listOfNotNull(level.title, level.subTitle).filter { it.isNotBlank() }.distinct().joinToString(" · ")
                levelView.setCompoundDrawablesRelativeWithIntrinsicBounds(level.icon(), 0, 0, 0)
            }
        }
        launchWhenStarted {
            viewModel.learningResults.collect { results ->
                resultsView.visibility = if (results == null) View.GONE else View.VISIBLE
                resultsView.text = results?.run {
                    "★ $collectedStars   🔥 $currentStreak / $longestStreak   ✔ $perfectlySolvedLessons   ⏱ ${hoursSpentInApp}h ${minutesSpentInApp}m"
                }
            }
        }
        launchWhenStarted {
            viewModel.showMissingFeatures.collect { show ->
                missingFeatureViews.forEach { it.visibility = if (show) View.VISIBLE else View.GONE }
            }
        }
        launchWhenStarted {
            viewModel.actions.collect { action -> onAction(action) }
        }
    }

    override fun onStart() {
        super.onStart()
        viewModel.onStart()
    }

    override fun onStop() {
        viewModel.onStop()
        super.onStop()
    }

    private fun onAction(action: ProfileEvent) {
        val navController = findNavController()
        when (action) {
            ProfileEvent.NavigateToTargetLanguageChooser ->
                NavigationHelper.navigate(navController, ToLanguageChooserAction(LanguageChooserMode.TargetLanguageMode))
            ProfileEvent.NavigateToRendaTo ->
                NavigationHelper.navigate(navController, ActionProfileToRendaTo(RendaToMode.ChangeLevel(false)))
            ProfileEvent.NavigateToLeaveReview ->
                NavigationHelper.navigate(navController, ToLeaveReviewAction(ReviewType.App))
            is ProfileEvent.NavigateToInfo ->
                NavigationHelper.navigate(navController, ToInfoFragmentAction(action.infoType))
            ProfileEvent.NavigateToStreakInfo ->
                NavigationHelper.navigate(navController, ActionOnlyNavDirections(R.id.action_toStreakInfoFragment))
            ProfileEvent.NavigateToStreakCalendar ->
                NavigationHelper.navigate(navController, ActionOnlyNavDirections(R.id.action_toStreakCalendarFragment))
            ProfileEvent.NavigateToSettings -> requireActivity().also {
                it.startActivity(Intent(it, SettingsActivity::class.java))
                it.overrideActivityTransition(R.anim.slide_from_top_enter, R.anim.slide_to_bottom_exit)
            }
            ProfileEvent.NavigateToSupport -> emailClient.openUserSupportEmail(requireActivity())
            // No ring chart and no settings tooltip on this screen.
            is ProfileEvent.PlayRingChartAnimation, ProfileEvent.StartProfileSettingsTooltip -> Unit
        }
    }
}
