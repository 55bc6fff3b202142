/*
 * Hosts the practice screen: a ViewPager2 of fragments supplied by the injected factory, with tabs
 * labelled through TabLayoutMediator and an overlay driven by the view model's page index state.
 * The binding, adapter and mediator exist only between onCreateView and onDestroyView. Result
 * listeners registered in onCreate route a chosen level name to the visible lessons page and an
 * overlay-visibility flag from child pages to the view model.
 */
package com.belriria.student.feature.dashboard.practice

import practice.flow.PracticePagerFragmentFactory
import practice.flow.PracticeView
import practice.flow.subscribeToActions
import databinding.FragmentPracticeBinding
import animation.AnimationRunner
import app.ui.view.subscribeToShowOverlayViews
import app.dashboard.DashboardView
import fragmentlaunch.launchWhenStarted

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.belriria.student.R
import com.belriria.student.architecture.base.BaseFragment
import com.belriria.student.feature.dashboard.practice.practice_lessons.PracticeLessonsFragment
import com.belriria.student.model.user.LevelNameDetails

import javax.inject.Inject

class PracticeFragment : BaseFragment() {

    @Inject
    lateinit var suspendedAnimationRunner: AnimationRunner

    @Inject
    lateinit var dashboardView: DashboardView

    private var mediator: TabLayoutMediator? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, when currentBinding is null.
     */
    val binding: FragmentPracticeBinding get() = currentBinding!!

    private var currentBinding: FragmentPracticeBinding? = null

    @Inject
    lateinit var practicePagerFragmentFactory: PracticePagerFragmentFactory
    private var adapter: PracticePagerAdapter? = null

    @Inject
    override lateinit var viewModel: PracticeView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener is registered on the parent fragment manager; a missing value or one that
        // is not a LevelNameDetails ends it without effect.
        setFragmentResultListener("selected_level_name_details_request_key") { _, bundle ->
            val selectedLevel =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable("selected_level_name_details_bundle_key", LevelNameDetails::class.java)
                } else {
                    bundle.getParcelable<Parcelable>("selected_level_name_details_bundle_key") as? LevelNameDetails
                } ?: return@setFragmentResultListener

            // FragmentStateAdapter tags pages "f" plus the item id, which defaults to the
            // position, so this finds the page on screen; nothing happens unless it is a
            // PracticeLessonsFragment.
            childFragmentManager
                .findFragmentByTag("f${binding.pager.currentItem}")?.let {
                    (it as? PracticeLessonsFragment)?.viewModel?.showLevelName(selectedLevel)
                }
        }
        // Registered on childFragmentManager with this fragment as lifecycle owner, so only child
        // pages deliver this result, and only while this fragment is at least started.
        childFragmentManager.setFragmentResultListener(
            "CAN_SHOW_OVERLAY_REQUEST_KEY",
            this,
            ::onOverlayCanShowResult
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Tied to viewLifecycleOwner.lifecycle so pages follow the view's lifetime; the fragment
        // list is requested from the factory each time the view is created.
        adapter = PracticePagerAdapter(
            childFragmentManager,
            viewLifecycleOwner.lifecycle,
            practicePagerFragmentFactory.createFragments()
        )
        currentBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_practice, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        binding.pager.adapter = adapter
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The mediator is detached and the pager adapter cleared while currentBinding is still
        // set, because binding throws once it is null.
        mediator?.detach()
        mediator = null
        adapter = null
        binding.pager.adapter = null
        currentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // attach needs the pager adapter set in onCreateView; the mediator then calls
        // onConfigurePagerTab for each page.
        mediator = TabLayoutMediator(
            binding.tabLayout,
            binding.pager,
            ::onConfigurePagerTab
        ).apply { attach() }
        launchWhenStarted { subscribeToActions(this@PracticeFragment) }
        subscribeToShowOverlayViews(
            viewModel.getPageIndexState(),
            binding.overlay.root,
            suspendedAnimationRunner
        )
    }

    private fun onOverlayCanShowResult(requestKey: String, bundle: Bundle) {
        // A bundle without the key yields false, so the overlay is reported as not visible.
        viewModel.setOverlayVisible(bundle.getBoolean("CAN_SHOW_OVERLAY_BUNDLE_KEY"))
    }

    private fun onConfigurePagerTab(tab: TabLayout.Tab, position: Int) {
        // Only positions 0 to 2 have labels, so a factory returning more than three fragments
        // makes tab setup throw.
        tab.text = when (position) {
            0 -> getString(R.string.practice_tab_lessons)
            1 -> getString(R.string.practice_tab_expressions)
            2 -> getString(R.string.practice_tab_conversations)
            else -> throw IllegalArgumentException("Invalid practice pager tab position!")
        }
    }

    /**
     * Serves the prebuilt fragment list by position, with the item count equal to the list size.
     */
    class PracticePagerAdapter(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle,
        private val fragments: List<Fragment>
    ) : FragmentStateAdapter(fragmentManager, lifecycle) {
        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }

        override fun getItemCount(): Int {
            return fragments.size
        }
    }
}
