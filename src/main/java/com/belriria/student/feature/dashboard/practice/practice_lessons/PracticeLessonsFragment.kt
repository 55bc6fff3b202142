/*
 * Shows the practice-lessons list for the lesson type given in the navigation arguments. The type
 * reaches the view model in onCreate, before any view exists. onCreateView binds the layout to the
 * view model. onViewCreated starts the subscriptions and wires the adapter and the scroll-driven
 * loading and content flags. onStart and onStop are passed on to the view model, and the binding
 * lives only between onCreateView and onDestroyView.
 */
package com.belriria.student.feature.dashboard.practice.practice_lessons

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import bindings.PracticeLessonsBinding
import com.belriria.student.architecture.base.BaseFragment
import fragmentlaunch.launchWhenResumed
import fragmentlaunch.launchWhenStarted
import app.chatbot.emptystate.LevelItem
import app.chatbot.emptystate.LevelItemDiffCallback
import androidx.recyclerview.widget.LinearLayoutManager
import dashboard.practice.lessons.CanShowOverlaysCollector
import dashboard.practice.lessons.PracticeLessonsFragmentArgs
import dashboard.practice.lessons.PracticeLessonsItemAnimator
import dashboard.practice.lessons.PracticeLessonsSubscription
import dashboard.practice.lessons.PracticeLessonsView
import recyclerview.binding.MVVMViewHolder
import recyclerview.binding.RecyclerAdapter
import recyclerview.binding.backValue
import recyclerview.binding.bind

class PracticeLessonsFragment: BaseFragment() {

    private var currentBinding: PracticeLessonsBinding? = null
    val binding get() = currentBinding!!
    private val args: PracticeLessonsFragmentArgs by navArgs()

    override lateinit var viewModel: PracticeLessonsView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, before the view binds lessonItems, so the list is built
        // for the right type.
        viewModel.setLessonType(args.type)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        currentBinding = (DataBindingUtil.inflate<PracticeLessonsBinding>(inflater, 2131558535, container, false) as PracticeLessonsBinding).also {
            it.setLifecycleOwner(viewLifecycleOwner)
            it.setViewModel(viewModel)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter before the binding is dropped, so the list releases it with the
        // view.
        binding.recyclerView.adapter = null
        currentBinding = null
    }

    override fun onStart() {
        super.onStart()
        viewModel.onStart()
    }

    override fun onStop() {
        super.onStop()
        viewModel.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The subscription is run by calling it directly as a function.
        launchWhenStarted { PracticeLessonsSubscription(this@PracticeLessonsFragment)() }
        launchWhenResumed { CanShowOverlaysCollector(this@PracticeLessonsFragment).collect() }
        binding.recyclerView.run {
            val diffCallback = LevelItemDiffCallback
            // Each holder's click passes its item to showLesson.
            val adapterCallback = { parent: ViewGroup, layoutId: Int -> MVVMViewHolder<LevelItem>(parent, layoutId, null) { item, _ -> viewModel.showLesson(item as LevelItem) } }
            // The view type is the item's own layout id, which the holder factory then receives as
            // layoutId; any item that is not a LevelItem throws.
            val adapterMapper = { item: Any? -> (item as LevelItem).layoutId }
            val adapter = RecyclerAdapter(diffCallback, adapterCallback, adapterMapper)
            bind(viewLifecycleOwner.lifecycleScope, viewModel.lessonItems, adapter)
            itemAnimator = PracticeLessonsItemAnimator()
            // The first callback shows loading once the list cannot scroll further down, meaning
            // the end is reached.
            backValue(
                viewLifecycleOwner,
                { recyclerView, _, _ -> viewModel.setLoadingVisible(!recyclerView.canScrollVertically(1)) },
                { recyclerView ->
                    val shadowHeight = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                        .let(recyclerView::findViewHolderForLayoutPosition)?.itemView?.measuredHeight ?: 0
                    // Content counts as overflowing when the scroll range exceeds the height minus
                    // the last visible row's height. For example, range 1200, height 1000 and row
                    // 150 gives 1200 > 850, so it is true. With no visible holder, the row height
                    // is 0.
                    viewModel.setContentVisible(recyclerView.computeVerticalScrollRange() > recyclerView.measuredHeight - shadowHeight)
                }
            )
        }
    }
}
