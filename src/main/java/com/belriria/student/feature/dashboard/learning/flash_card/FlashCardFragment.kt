/*
 * Shows one flash card for an expression from the navigation arguments, with a front side and a
 * back side both fed from the view model's model flow. In onCreate the view model gets the
 * expression and the favourite-button flag. Each new view is inflated and bound, then wired to
 * four subscriber objects and a touch listener. Each of these receives the fragment itself and
 * reaches its binding and view models through it. The binding reference is cleared in
 * onDestroyView, and the view model is paused in onStop.
 */
package com.belriria.student.feature.dashboard.learning.flash_card

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.navArgs
import animation.ViewAnimator
import com.bumptech.glide.RequestManager
import com.skydoves.balloon.Balloon
import com.belriria.student.architecture.base.BaseFragment
import databinding.FlashCardBinding
import app.tooltip.TooltipSpec
import flashcard.ExpressionSubscriber
import flashcard.FlashCardActionsSubscriber
import flashcard.FlashCardFragmentArgs
import flashcard.FlashCardTouchListener
import flashcard.FlashCardView
import flashcard.ImageUriSubscriber
import flashcard.SelectedExpressionSubscription
import fragmentlaunch.launchWhenStarted
import app.tooltip.lazyTooltip

open class FlashCardFragment : BaseFragment() {

    final override lateinit var viewModel: FlashCardView
    lateinit var flashCardViewModel: FlashCardsPagerViewModel

    internal lateinit var soundPlayer: ViewAnimator
    lateinit var requestManager: RequestManager
    /**
     * Valid only between onCreateView and onDestroyView. Outside that window currentBinding is
     * null and this getter throws.
     */
    val binding: FlashCardBinding get() = currentBinding!!
    val likeTooltip: Balloon by lazyTooltip(this) { TooltipSpec.FlashCardLike }

    private var currentBinding: FlashCardBinding? = null
    private val args by navArgs<FlashCardFragmentArgs>()

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.showExpression(args.expression, args.showFavouriteButton)
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<FlashCardBinding>(inflater, 2131558504, container, false) as FlashCardBinding
        currentBinding = binding
        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.setViewModel(viewModel)
        binding.cardLayout.frontLayout.setViewModel(viewModel)
        binding.cardLayout.backLayout.setViewModel(viewModel)
        return currentBinding!!.root
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the old view hierarchy be collected while the fragment
        // outlives its view. The binding getter throws from here until the next onCreateView.
        currentBinding = null
    }

    final override fun onStop() {
        super.onStop()
        viewModel.pause()
    }

    /**
     * The suppression covers the touch listener set on the card view below.
     */
    @SuppressLint("ClickableViewAccessibility")
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The subscribers read binding and viewModel through the fragment, so they depend on both
        // being set by now.
        launchWhenStarted { ExpressionSubscriber(this@FlashCardFragment).subscribe() }
        launchWhenStarted { ImageUriSubscriber(this@FlashCardFragment, requestManager).subscribe() }
        launchWhenStarted { SelectedExpressionSubscription(this@FlashCardFragment).subscribe() }
        launchWhenStarted { FlashCardActionsSubscriber(this@FlashCardFragment).subscribe() }
        // the card's front shows the expression, its back the expression with its translation
        launchWhenStarted { viewModel.modelFlow.collect { binding.cardLayout.frontLayout.setModel(it?.copy(showExpressionTranslation = false)); binding.cardLayout.backLayout.setModel(it) } }
        // Touches on the card go to FlashCardTouchListener, which is handed the whole fragment
        // rather than just the view.
        binding.cardView.setOnTouchListener(FlashCardTouchListener(this))
    }
}
