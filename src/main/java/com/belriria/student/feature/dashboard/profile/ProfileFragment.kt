/*
 * Builds the profile tab from a view binding. onCreateView wires clicks on the header, the action
 * rows and the toolbar to the view model, and gives each stat card its type. onViewCreated starts
 * collectors that fill the name, level number, language, level title, stats, row visibility and
 * toolbar review item from the view model's flows. ProfileActionsSubscriber and ProfileImageLoader
 * run while the fragment is started. The view model's onStart and onStop follow the fragment's
 * own. The binding exists only between onCreateView and onDestroyView.
 */
package com.belriria.student.feature.dashboard.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import animation.AnimationRunner
import app.di.dashboard.UnitConstantSupplier
import app.timer.TimerVisibility
import com.belriria.student.R
import com.belriria.student.architecture.base.BaseFragment
import com.bumptech.glide.RequestManager
import com.skydoves.balloon.Balloon
import databinding.FragmentProfileBinding
import fragmentlaunch.launchWhenStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import profile.ProfileActionsSubscriber
import profile.ProfileImageLoader
import profile.ProfileViewModel
import profile.ScrollEndHandler
import profile.StatType
import tooltip.lazyBalloon

/**
 * The Dashboard's profile tab: the user's picture, name, learned language and level (tap to change them), the learning
 * results and the action rows (settings, streak, leaderboard, certificates, support) of [ProfileViewModel].
 */
class ProfileFragment : BaseFragment() {

    override lateinit var viewModel: ProfileViewModel

    lateinit var requestManager: RequestManager

    lateinit var suspendedAnimationRunner: AnimationRunner

    /** The settings tooltip, shown under the first action row. */
    val balloon: Balloon by lazyBalloon(UnitConstantSupplier(1))

    private var currentBinding: FragmentProfileBinding? = null
    /**
     * Throws when read before onCreateView or after onDestroyView; configureLevelProgress reads
     * currentBinding instead, so it does nothing there.
     */
    val binding: FragmentProfileBinding get() = currentBinding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentProfileBinding.inflate(inflater, container).also { currentBinding = it }
        val header = binding.userInfoHeaderView
        header.nameTextView.setOnClickListener { viewModel.onProfileClicked() }
        header.languageTextView.setOnClickListener { viewModel.onLogoutClicked() }
        header.levelNameTextView.setOnClickListener { viewModel.onAchievementsClicked() }
        binding.starsCard.setCardType(StatType.STARS)
        binding.streakCard.setCardType(StatType.STREAK)
        binding.timeCard.setCardType(StatType.TIME_SPENT_IN_APP)
        binding.settingsAction.setOnClickListener { viewModel.onSettingsClicked() }
        binding.streakInfoAction.setOnClickListener { viewModel.onHelpClicked() }
        binding.leaderboardAction.setOnClickListener { viewModel.onLeaderboardClicked() }
        binding.certificatesAction.setOnClickListener { viewModel.onCertificatesMissingFeature() }
        binding.supportAction.setOnClickListener { viewModel.onSupportClicked() }
        binding.toolbar.setOnMenuItemClickListener { viewModel.onToolbarItemClick(); true }
        // ScrollEndHandler receives this fragment, and its invoke gets every scroll change of the
        // root view.
        binding.root.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener(ScrollEndHandler(this)::invoke))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val header = binding.userInfoHeaderView
        bindLoading(viewModel.isFirstLoading)
        launchWhenStarted {
            viewModel.user.collect { user ->
                header.nameTextView.text = user?.fullName?.ifBlank { user.email } ?: ""
                // The ring is refreshed on each user emission; configureLevelProgress reads the
                // user's current value, not this parameter.
                configureLevelProgress()
            }
        }
        launchWhenStarted {
            // the level before a level-up stays until the ring's animation fades it out
            combine(viewModel.user.filterNotNull(), viewModel.showOldLevel) { user, showOld ->
                (if (showOld) viewModel.getUserFlow().value?.level ?: user.level else user.level).level
            }.collect { header.levelTextView.text = it.toString() }
        }
        launchWhenStarted {
            viewModel.currentLanguage.collect { header.languageTextView.text = getString(it.title) }
        }
        launchWhenStarted {
            viewModel.currentLevel.collect { level ->
                header.levelNameTextView.text = listOfNotNull(level.title, level.subTitle).filter { it.isNotBlank() }.distinct().joinToString(" · ")
                // The icon is placed on the start side, so its position follows the layout
                // direction.
                header.levelNameTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(level.icon(), 0, 0, 0)
            }
        }
        launchWhenStarted {
            viewModel.learningResults.collect { results ->
                listOf(binding.starsCard, binding.streakCard, binding.timeCard).forEach { it.setStats(results) }
            }
        }
        launchWhenStarted {
            viewModel.showMissingFeatures.collect { show ->
                listOf(binding.leaderboardAction, binding.certificatesAction).forEach { it.visibility = if (show) View.VISIBLE else View.GONE }
            }
        }
        launchWhenStarted {
            // The review item shows only for TimerVisibility.SHOW; every other value hides it.
            viewModel.leaveReviewButtonVisibility.collect { binding.toolbar.menu.findItem(R.id.action_leave_review).isVisible = it == TimerVisibility.SHOW }
        }
        launchWhenStarted { ProfileActionsSubscriber(this@ProfileFragment).subscribeToActions(this) }
        launchWhenStarted { ProfileImageLoader(this@ProfileFragment).load() }
    }

    override fun onStart() {
        super.onStart()
        // The view model is started after the fragment and stopped before it (see onStop), so its
        // active period lies inside the fragment's.
        viewModel.onStart()
    }

    override fun onStop() {
        viewModel.onStop()
        super.onStop()
    }

    override fun onDestroyView() {
        // From here on, binding throws; only the null-checked reads keep working.
        super.onDestroyView()
        currentBinding = null
    }

    /** Shows the level ring at the user's progress in the current level. */
    fun configureLevelProgress() {
        // Does nothing while no user is loaded.
        val level = viewModel.user.value?.level ?: return
        // The null-checked calls leave the ring untouched when no binding exists. Otherwise the
        // ring's progress takes levelUpRatio as it is.
        currentBinding?.userInfoHeaderView?.ringLottieView?.progress = level.levelUpRatio
    }
}
