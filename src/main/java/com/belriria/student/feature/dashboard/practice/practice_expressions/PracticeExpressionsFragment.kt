/*
 * Shows the practice-expressions screen. It inflates a data-bound layout tied to the view model,
 * fills a grid from the view model's expression stream, and starts coroutines for actions and
 * overlays. The binding lives in a nullable field from onCreateView to onDestroyView, and the
 * binding getter throws outside that span. onStart feeds the first expression state to a listener
 * on the strength animation. onStop cancels that animation and removes every listener, so each
 * start begins with one fresh listener.
 */
package com.belriria.student.feature.dashboard.practice.practice_expressions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.binding.PracticeExpressionsBinding
import com.skydoves.balloon.Balloon
import com.belriria.student.R
import com.belriria.student.architecture.base.BaseFragment
import decoration.GridSpacingItemDecoration as SpacingItemDecoration
import expressions.category.ExpressionCategoryItem as ExpressionItem
import expressionlist.ExpressionListCallback
import kotlinx.coroutines.flow.first
import fragmentlaunch.launchWhenResumed
import fragmentlaunch.launchWhenStarted
import app.practice.expressions.OverlayScrollListener
import app.practice.expressions.ProgressListener as PassiveActiveRatioListener
import app.practice.expressions.ExpressionItemAnimator as PracticeExpressionsItemAnimator
import app.practice.expressions.PracticeExpressionsView
import app.practice.expressions.SubscribeCanShowOverlaysCoroutine
import app.practice.expressions.SubscribeToActionsCoroutine
import recyclerview.binding.RecyclerAdapter
import recyclerview.binding.background
import recyclerview.binding.bind
import adapter.ItemAdapterState
import app.ui.view.bindOnScrollChange
import tooltip.lazyBalloon
import app.di.dashboard.ChatbotConstantSupplier
import app.di.dashboard.ConstantSupplier
import app.di.dashboard.applyTypeface

class PracticeExpressionsFragment : BaseFragment() {

    private var currentBinding: PracticeExpressionsBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; any read outside that span throws a
     * NullPointerException.
     */
    val binding get() = currentBinding!!

    /**
     * Must be assigned before onCreateView, because the view model is handed straight to the
     * binding there.
     */
    override lateinit var viewModel: PracticeExpressionsView

    /** practice vocabulary strength balloon */
    val practiceVocabularyStrengthTooltip: Balloon by lazyBalloon(ChatbotConstantSupplier(2))
    /** practice expressions page pager balloon */
    val practicePagerTooltip: Balloon by lazyBalloon(ConstantSupplier(2))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflates with attachToRoot false because the fragment attaches the returned root itself.
        currentBinding = (DataBindingUtil.inflate<PracticeExpressionsBinding>(inflater, R.layout.fragment_practice_expressions, container, false) as PracticeExpressionsBinding).also {
            // Uses the view's lifecycle, so bound observers stop when the view is destroyed even
            // if the fragment stays alive.
            it.setLifecycleOwner(viewLifecycleOwner)
            it.setViewModel(viewModel)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter first lets the RecyclerView drop its registration on it before the
        // binding is released.
        binding.recyclerView.adapter = null
        currentBinding = null
    }

    override fun onStart() {
        super.onStart()
        viewModel.onStart()
        launchWhenStarted {
            // first() suspends until one state is emitted and then stops collecting, so later
            // ratio changes do not reach this listener.
            val activeRatio = viewModel.getExpressionStates().first().passiveActiveRatio
            // A new listener is added on every start; onStop removes them all, so repeated starts
            // do not stack listeners.
            binding.strengthCard.strengthAnimation
                .addLottieOnCompositionLoadedListener(PassiveActiveRatioListener(this@PracticeExpressionsFragment, activeRatio))
        }
    }

    override fun onStop() {
        super.onStop()
        binding.strengthCard.strengthAnimation.run {
            cancelAnimation()
            removeAllLottieOnCompositionLoadedListener()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Action handling runs only while the fragment is at least started.
        launchWhenStarted { SubscribeToActionsCoroutine(this@PracticeExpressionsFragment).run() }
        val tickers = listOf(
            binding.strengthCard.strengthTicker,
            binding.firstCounterCard.counter,
            binding.thirdCounterCard.counter,
            binding.secondCounterCard.counter
        )
        // The same bold font is applied to the strength ticker and all three counters.
        tickers.forEach {
            // font resource applied to every counter
            it.applyTypeface(R.font.gtwalsheim_pro_bold)
        }

        binding.recyclerView.run {
            val numColumns = resources.getInteger(R.integer.grid_columns)
            val itemSpacing = resources.getDimension(R.dimen.spacing_16).toInt()
            val layoutManager = GridLayoutManager(context, numColumns)
            // The view-type mapper gives placeholder items 1 and every other item 0, so the
            // adapter can handle placeholders apart.
            val adapter = RecyclerAdapter(
                ItemAdapterState(),
                ExpressionListCallback(this@PracticeExpressionsFragment),
                { if (it is ExpressionItem.PlaceholderItem) 1 else 0 }
            )
            // The list is collected in the view lifecycle's scope, so collection ends with the
            // view.
            bind(viewLifecycleOwner.lifecycleScope, viewModel.getExpressions(), adapter, layoutManager)
            // Spacing uses the same column count as the grid layout manager, so the gaps line up
            // with the columns.
            background(SpacingItemDecoration(numColumns, itemSpacing))
            itemAnimator = PracticeExpressionsItemAnimator()
        }

        // The binding and the view lifecycle owner are captured now, so the posted work uses this
        // view's values.
        currentBinding?.let { postedBinding ->
            val lifecycleOwner = viewLifecycleOwner
            // post defers the listener until the container has been laid out.
            postedBinding.scrollContainer.post { bindScrollListener(lifecycleOwner, postedBinding) }
        }

        // Overlay checks run only while the fragment is resumed.
        launchWhenResumed { SubscribeCanShowOverlaysCoroutine(this@PracticeExpressionsFragment).run() }
    }

    // Runs after layout; the view may already be destroyed, so the current binding is checked again.
    private fun bindScrollListener(lifecycleOwner: LifecycleOwner, postedBinding: PracticeExpressionsBinding) {
        currentBinding?.let {
            it.scrollContainer.bindOnScrollChange(lifecycleOwner, OverlayScrollListener(this, postedBinding))
        }
    }
}
