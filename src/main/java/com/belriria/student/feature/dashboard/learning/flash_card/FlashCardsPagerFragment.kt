/*
 * Hosts a pager of flash cards, one per expression in the navigation arguments. onCreate builds
 * the card fragments into an adapter. It then passes the expressions to the pager view model,
 * along with whether the shared lesson is an onboarding lesson. onCreateView sets up a ViewPager2
 * and attaches that adapter. A callback registered in onViewCreated and unregistered in
 * onDestroyView reports page selections to the view model. Subscriptions launched while started
 * handle expression results and the last page, and the action button forwards clicks to the view
 * model.
 */
package com.belriria.student.feature.dashboard.learning.flash_card

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.belriria.student.R
import com.belriria.student.architecture.base.BaseFragment
import com.belriria.student.model.core.LessonType
import com.belriria.student.model.learning.lesson.Lesson
import app.ui.binding.FlashCardsPagerBinding
import flashcard.ExpressionResultSubscription
import flashcard.FlashCardFragmentArgs
import flashcard.FlashCardPageTransformer
import flashcard.FlashCardsPagerFragmentArgs
import flashcard.LastPageSubscription
import fragmentfactory.FlashCardFragmentFactory
import fragmentlaunch.launchWhenStarted
import app.lesson.action.LessonViewModel
import pager.FragmentPageAdapter

open class FlashCardsPagerFragment : BaseFragment() {

    final override lateinit var viewModel: FlashCardsPagerViewModel
    lateinit var sharedViewModel: LessonViewModel
    lateinit var flashCardFragmentFactory: FlashCardFragmentFactory

    val binding: FlashCardsPagerBinding get() = currentBinding!!

    /**
     * Built once in onCreate and reused by every view created later, so a rebuilt view gets the
     * same card fragment instances.
     */
    private var adapter: FlashCardPagerAdapter? = null
    private var currentBinding: FlashCardsPagerBinding? = null
    private val args by navArgs<FlashCardsPagerFragmentArgs>()
    /**
     * Kept in a field so the exact instance registered in onViewCreated can be unregistered in
     * onDestroyView.
     */
    private val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(i: Int) = viewModel.onPageSelected(i)
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = FlashCardPagerAdapter(
            arrayListOf<Fragment>().apply {
                // One page per expression, in list order. An empty list gives an empty pager.
                // Every card gets true as its second argument.
                args.flashCards.expressions.forEach { expression ->
                    add(with(flashCardFragmentFactory) {
                        FlashCardFragment().apply {
                            arguments = FlashCardFragmentArgs(expression, true).toBundle()
                        }
                    })
                }
            }
        )
        viewModel.setExpressions(
            args.flashCards.expressions,
            (sharedViewModel.observeLessonState().value as Lesson?)?.type == LessonType.ONBOARDING_LESSON
        )
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = (DataBindingUtil.inflate<FlashCardsPagerBinding>(inflater, 2131558506, container, false) as FlashCardsPagerBinding).apply {
            setLifecycleOwner(viewLifecycleOwner)
            setViewModel(this@FlashCardsPagerFragment.viewModel)
            with(pager) {
                val pageMargin = this@FlashCardsPagerFragment.resources.getDimension(R.dimen.flashcard_page_margin).toInt()
                val offsetMargin = this@FlashCardsPagerFragment.resources.getDimension(R.dimen.flashcard_offset_margin).toInt()
                // With clipping off, neighbouring pages moved by the transformer can be drawn
                // outside the pager's padding and bounds.
                clipToPadding = false
                clipChildren = false
                // Keeps up to eight pages on each side of the current one attached, so nearby
                // cards stay laid out while the transformer offsets them.
                offscreenPageLimit = 8
                setPageTransformer(FlashCardPageTransformer(offsetMargin, pageMargin, pager))
                // The labelled this selects the fragment's adapter field rather than the pager's
                // own adapter property.
                adapter = this@FlashCardsPagerFragment.adapter
            }
        }
        currentBinding = binding
        return binding.root
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // This must come before currentBinding is cleared, because the binding getter throws once
        // the field is null.
        binding.pager.unregisterOnPageChangeCallback(onPageChangeCallback)
        // Detaching the adapter releases the pager's reference to it, since the adapter lives on
        // with the fragment after the view is gone.
        binding.pager.adapter = null
        currentBinding = null
    }

    final override fun onStop() {
        super.onStop()
        viewModel.stopAudio()
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        launchWhenStarted(ExpressionResultSubscription(this))
        launchWhenStarted { LifecycleScopeLauncher(this@FlashCardsPagerFragment).launch() }

        // Each new view registers the same callback again, balanced by the unregister in
        // onDestroyView.
        binding.pager.registerOnPageChangeCallback(onPageChangeCallback)

        launchWhenStarted(LastPageSubscription(this))

        binding.actionButton.setOnClickListener { viewModel.onNextButtonClicked() }
    }

    inner class FlashCardPagerAdapter(private val fragments: List<Fragment>) :
        FragmentPageAdapter(childFragmentManager, lifecycle) {
        /**
         * The pager only asks for positions below getItemCount, so i stays within the list.
         */
        override fun getItem(i: Int): Fragment = fragments[i]
        override fun getItemCount(): Int = fragments.size
    }
}
