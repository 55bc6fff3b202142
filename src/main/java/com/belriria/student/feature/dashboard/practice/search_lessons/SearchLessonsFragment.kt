/*
 * Runs the lesson search screen. onCreate gives the screen type from the required arguments to the
 * view model. onViewCreated wires the back button, a text field that writes every change into
 * viewModel.searchText, and a RecyclerView bound to viewModel.listItems, whose item taps go to
 * onItemClicked. Scroll and layout callbacks tell the view model whether the list is at its bottom
 * and whether it fills its height, and ask it to load more. The adapter is detached in
 * onDestroyView.
 */
package com.belriria.student.feature.dashboard.practice.search_lessons

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chatbot.emptystate.LevelItem
import app.chatbot.emptystate.LevelItemDiffCallback
import app.practice.searchlessons.SearchLessonsFragmentArgs
import app.practice.searchlessons.SearchLessonsViewModel
import app.practice.searchlessons.subscribeToActions
import com.belriria.student.R
import com.belriria.student.architecture.base.BaseFragment
import recyclerview.binding.MVVMViewHolder
import recyclerview.binding.RecyclerAdapter
import recyclerview.binding.backValue
import recyclerview.binding.bind

/** The lesson search: a search field and the found lessons of the practice type of its [SearchLessonsFragmentArgs]. */
class SearchLessonsFragment : BaseFragment() {

    override lateinit var viewModel: SearchLessonsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment must be created with arguments; requireArguments throws otherwise.
        viewModel.setPracticeLessonsType(SearchLessonsFragmentArgs.fromBundle(requireArguments()).screenType)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_search_lessons, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribeToActions()
        view.findViewById<View>(R.id.searchLessonsBackButton)!!.setOnClickListener { viewModel.onBackClicked() }
        view.findViewById<EditText>(R.id.searchLessonsInput)!!.run {
            // The text is restored before the listener is attached, so this setText does not write
            // the same value back into the view model.
            setText(viewModel.searchText.value)
            // A null editable becomes an empty string, so searchText never receives null from this
            // field.
            doAfterTextChanged { viewModel.searchText.value = it?.toString().orEmpty() }
        }
        view.findViewById<RecyclerView>(R.id.searchLessonsRecyclerView)!!.run {
            val adapter = RecyclerAdapter(
                LevelItemDiffCallback,
                { parent: ViewGroup, layoutId: Int -> MVVMViewHolder<LevelItem>(parent, layoutId, null) { item, _ -> viewModel.onItemClicked(item as LevelItem) } },
                { item: Any? -> (item as LevelItem).layoutId }
            )
            bind(viewLifecycleOwner.lifecycleScope, viewModel.listItems, adapter)
            backValue(
                viewLifecycleOwner,
                { recyclerView, _, _ -> viewModel.setScrolledToBottom(!recyclerView.canScrollVertically(1)) },
                { recyclerView ->
                    viewModel.loadMoreIfNotEmpty()
                    // The list counts as filled when its total scroll range exceeds its measured
                    // height. For example, a range of 1500 px in a 1200 px view gives true, and
                    // 900 px gives false.
                    viewModel.setListHeightCompletelyFilled(
                        recyclerView.computeVerticalScrollRange() > recyclerView.measuredHeight
                    )
                }
            )
        }
    }

    override fun onDestroyView() {
        // The adapter is detached from the RecyclerView before the view hierarchy is dropped.
        view?.findViewById<RecyclerView>(R.id.searchLessonsRecyclerView)?.adapter = null
        super.onDestroyView()
    }
}
