/*
 * Shows one stage of the story introduction, chosen by the navigation argument. onCreate hands the
 * stage to the view model, and onCreateView sets the navigation bar color and binds the layout to
 * that view model. Each onStart reports the previous onboarding step to the shared container view
 * model as progress. After the view is created, two launchWhenStarted blocks run the action and
 * stage subscriptions.
 */
package com.belriria.student.feature.onboarding.story_intro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.navArgs
import binding.StoryIntroBinding
import com.belriria.student.R
import com.belriria.student.architecture.base.BaseFragment
import fragmentlaunch.launchWhenStarted
import app.onboarding.OnboardingItemContainerViewModel
import app.onboarding.toStoryOnboardingStep
import elmenia.ElmeNiaFragmentArgs
import elmenia.ElmeNiaViewModel
import app.ui.view.setNavigationBarColor2
import elmenia.subscribeToActionsContinuation
import elmenia.subscribeToStageContinuation

open class ElmeNiaFragment : BaseFragment() {
    /**
     * Resolved lazily from the fragment's arguments on first access.
     */
    val args by navArgs<ElmeNiaFragmentArgs>()

    val currentBinding: StoryIntroBinding
        get() {
            return _binding!!
        }

    private var _binding: StoryIntroBinding? = null
    override lateinit var viewModel: ElmeNiaViewModel
    lateinit var sharedViewModel: OnboardingItemContainerViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set in onCreate, so the stage reaches the view model before the layout is bound to it in
        // onCreateView.
        viewModel.setStage(args.stage)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Applied on every view creation, so the intro color returns when the view is rebuilt from
        // the back stack.
        requireActivity().setNavigationBarColor2(R.color.intro)
        _binding = DataBindingUtil.inflate(inflater, R.layout.story_intro_fragment, container, false)
        currentBinding.viewModel = viewModel
        currentBinding.lifecycleOwner = viewLifecycleOwner

        return currentBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so progress is reported again whenever the screen returns; the
        // value is the step before the one mapped from this stage.
        sharedViewModel.updateProgress(args.stage.toStoryOnboardingStep().previous())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        launchWhenStarted { subscribeToActionsContinuation() }
        // Kept in its own block instead of following the first call in one block, where it would
        // run only after that call returned.
        launchWhenStarted { subscribeToStageContinuation() }
    }

}
