/*
 * One onboarding chooser step. onCreate gives the step from the arguments to
 * OnboardingItemViewModel. The view model's items and loading flows drive the list and the
 * progress indicator, and taps go back through ChooserItemsAdapter to viewModel.onItemClicked. The
 * continue button starts hidden and only showContinueButton reveals it. onStart reports the step
 * before this one to the container view model's progress, and currentBinding lives from
 * onCreateView to onDestroyView.
 */
package com.belriria.student.feature.onboarding.onboarding_item

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.choicedialog.setResultListener
import app.course.chooser.OnboardingItemViewModel
import app.locale.AppLocaleController
import app.onboarding.OnboardingItemContainerViewModel
import app.onboarding.toOnboardingStep
import com.belriria.student.architecture.base.BaseFragment
import com.belriria.student.feature.choice_dialog.Choice
import databinding.OnboardingItemBinding
import fragmentlaunch.launchWhenStarted

/**
 * One step of the onboarding choosers (the "step" argument): lists the languages, courses or levels of the
 * step, and goes on with the selected one when the continue button is tapped.
 */
class OnboardingItemFragment : BaseFragment() {

    override lateinit var viewModel: OnboardingItemViewModel
    lateinit var onboardingViewModel: OnboardingItemContainerViewModel
    lateinit var appLocaleController: AppLocaleController

    /**
     * Lazy, so the arguments are read at first use in onCreate; requireArguments throws without a
     * bundle, and a missing "step" falls back to TargetLanguageStep.
     */
    val step: OnboardingItemStep by lazy {
        BundleCompat.getParcelable(requireArguments(), "step", OnboardingItemStep::class.java)
            ?: OnboardingItemStep.TargetLanguageStep
    }

    private var currentBinding: OnboardingItemBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setStep(step)
        // Receives the choice dialog's result, which the cast requires to be a Choice.
        setResultListener { viewModel.onChangeOrKeepSourceLanguageChoice(it as Choice) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = OnboardingItemBinding.inflate(inflater, container, false)
        currentBinding = binding
        // Lets the layout's data binding expressions observe viewModel for as long as the view
        // lives.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = ChooserItemsAdapter(viewModel::onItemClicked)
        // Hidden on every new view, including after returning to this step, until
        // showContinueButton runs.
        binding.continueButton.isVisible = false
        binding.continueButton.setOnClickListener { viewModel.onContinueButtonClicked() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        launchWhenStarted(SubscribeToActionsLambda(this))
        launchWhenStarted {
            // The adapter is looked up on each emission; a null binding or a different adapter
            // drops the list.
            viewModel.items.collect { (currentBinding?.recyclerView?.adapter as? ChooserItemsAdapter)?.submitList(it) }
        }
        launchWhenStarted {
            viewModel.isLoading.collect { currentBinding?.progressIndicator?.isVisible = it }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including when coming back to this step, and reports the step
        // before this one as the progress.
        onboardingViewModel.updateProgress(step.toOnboardingStep().previous())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        currentBinding = null
    }

    fun showContinueButton() {
        currentBinding?.continueButton?.isVisible = true
    }
}
