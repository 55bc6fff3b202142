/*
 * Shows a cancelable bottom sheet with a horizontal list of streak groups from the view model, and
 * keeps that list centered. The binding is created in onCreateView, read through currentBinding
 * from onViewCreated on, and cleared in onDestroyView, so view code may run only between those
 * calls. One collection of the groups feeds the adapter. A second collection recenters the list
 * after each emission, and any view model action dismisses the sheet.
 */
package com.belriria.student.feature.dashboard.learning.lesson.streak.calendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belriria.student.R
import com.belriria.student.architecture.base.BaseBottomSheetDialogFragment
import app.ui.binding.StreakCalendarBinding
import fragmentlaunch.launchWhenStarted
import adapter.ItemAdapterState
import app.streak.ui.StreakGroup
import app.streak.ui.streakTypeToId
import recyclerview.binding.MVVMViewHolder
import recyclerview.binding.RecyclerAdapter
import recyclerview.binding.data
import app.streak3.StreakCalendarView

class StreakCalendarFragment : BaseBottomSheetDialogFragment() {
    override lateinit var viewModel: StreakCalendarView
    private var binding: StreakCalendarBinding? = null
    /**
     * Throws IllegalStateException when read before onCreateView or after onDestroyView.
     */
    internal val currentBinding get() = checkNotNull(binding)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate<StreakCalendarBinding>(
            inflater,
            R.layout.fragment_streak_calendar,
            container,
            false
        ).also {
            it.lifecycleOwner = viewLifecycleOwner
            it.viewModel = viewModel
        }
        // Lets the user cancel the sheet with back or a touch outside it, as well as through view
        // model actions.
        setCancelable(true)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }


    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        with(currentBinding) {
            val recyclerView = streakRecyclerView

            recyclerView.itemAnimator = null

            // View type 0 uses the badge layout, 1 uses the calendar layout, and any other value
            // uses the footer. Item ids come from the group's streak type, so two groups of the
            // same type share an id, and an item that is not a StreakGroup fails the cast.
            val adapter = RecyclerAdapter(
                ItemAdapterState(),
                { parent, viewType -> MVVMViewHolder<StreakGroup>(parent, when (viewType) { 0 -> R.layout.item_streak_calendar_badge; 1 -> R.layout.item_streak_calendar; else -> R.layout.item_streak_calendar_footer }) },
                { item -> (item as StreakGroup).type.streakTypeToId() }
            )

            // Passes the groups flow, the adapter and a horizontal, non-reversed layout manager to
            // data, scoped to the view lifecycle.
            recyclerView.data(
                viewLifecycleOwner.lifecycleScope,
                viewModel.observeStreakGroups(),
                adapter,
                LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
            )
        }

        subscribeToViewModelActions()
    }

    private fun subscribeToViewModelActions() {
        launchWhenStarted {
            viewModel.actions.collect { dismiss() }
        }
        launchWhenStarted {
            viewModel.observeStreakGroups().collect {
                val recyclerView = currentBinding.streakRecyclerView
                // Posting delays the measurement until the queued layout for the new items can
                // run, so the scroll range includes them.
                recyclerView.post { centerHorizontally(recyclerView) }
            }
        }
    }

    companion object {
        fun StreakCalendarFragment.centerHorizontally(view: RecyclerView) {
            val scrollRange = view.computeHorizontalScrollRange()
            val scrollExtent = view.computeHorizontalScrollExtent()
            val scrollOffset = view.computeHorizontalScrollOffset()

            // Offset that centers the content, minus the current scroll offset
            val distanceToCenter = maxOf(0, (scrollRange - scrollExtent) / 2) - scrollOffset

            // Scroll to the center
            if (distanceToCenter != 0) {
                view.scrollBy(distanceToCenter, 0)
            }
        }
    }
}
