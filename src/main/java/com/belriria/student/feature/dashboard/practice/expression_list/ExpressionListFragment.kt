/*
 * Shows one list of expressions. onCreate passes the screen type from the arguments to the view
 * model. onCreateView binds the recycler view to the view model's expressionItems flow through an
 * adapter that picks a layout per item kind, and the scroll listener asks for a refresh whenever
 * the bottom is reached. onViewCreated starts the coroutines that follow actions and the screen
 * type. onStart and onStop are forwarded to the view model.
 */
package com.belriria.student.feature.dashboard.practice.expression_list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.ItemAdapterState
import app.ui.binding.ExpressionItemBinding
import app.ui.binding.ExpressionListBinding
import com.belriria.student.R
import com.belriria.student.architecture.base.BaseFragment
import com.belriria.student.feature.dashboard.practice.expression_list.parent.ExpressionListType
import expressionlist.ExpressionListFragmentArgs
import expressionlist.ExpressionListScrollHandler
import expressionlist.ExpressionListViewModel
import expressionlist.FlashCardClickListener
import expressionlist.SubscribeToActionsCoroutine
import expressionlist.subscribeToScreenType
import fragmentlaunch.launchWhenStarted
import kotlinx.coroutines.launch
import listitem.ExpressionListItem
import recyclerview.binding.AbstractBindingViewHolder
import recyclerview.binding.RecyclerAdapter
import recyclerview.binding.init

/** The expressions of one [ExpressionListType] (expression_list_graph's start), paged, with the start-lesson button. */
class ExpressionListFragment : BaseFragment() {

    override lateinit var viewModel: ExpressionListViewModel

    private val args: ExpressionListFragmentArgs by navArgs()

    private var currentBinding: ExpressionListBinding? = null
    val binding: ExpressionListBinding get() = currentBinding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen type is set once per fragment instance, before any view exists.
        viewModel.setScreenType(args.type)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        currentBinding = DataBindingUtil.inflate(inflater, R.layout.expression_list, container, false)
        binding.setViewModel(viewModel)
        // Using the view's lifecycle rather than the fragment's stops the bindings updating once
        // the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        // Navigation up finishes the whole activity rather than popping a destination.
        binding.toolbar.setNavigationOnClickListener { requireActivity().finish() }
        val recyclerView = binding.expressionsRecyclerView
        recyclerView.init(
            viewLifecycleOwner.lifecycleScope,
            viewModel.expressionItems,
            RecyclerAdapter(ItemAdapterState<Any>(), ::createViewHolder, ::viewTypeOf),
            false,
            LinearLayoutManager(requireContext()),
        )
        val scrollHandler = ExpressionListScrollHandler(this)
        // RecyclerView also calls onScrolled with 0, 0 after a layout changes the visible range,
        // so a list too short to scroll requests a refresh as well.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                scrollHandler(recyclerView, dx, dy)
                // canScrollVertically(1) is false at the bottom; each scroll event there calls
                // refresh again, so it may run several times in a row.
                if (!recyclerView.canScrollVertically(1)) viewModel.refresh()
            }
        })
        // Whether the rows fill the list's height (the timer is shown over an unfilled list).
        recyclerView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            viewModel.setLoading(recyclerView.computeVerticalScrollRange() > recyclerView.height)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // SubscribeToActionsCoroutine is passed as the coroutine body; it runs in the view's scope
        // and is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(block = SubscribeToActionsCoroutine(this))
        launchWhenStarted { subscribeToScreenType() }
    }

    override fun onStart() {
        super.onStart()
        viewModel.onStart()
    }

    override fun onStop() {
        super.onStop()
        viewModel.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        currentBinding = null
    }

    /**
     * The numbers must match createViewHolder: 0 is an expression row, 1 to 3 are static layouts,
     * and 4 is the loading row. The cast throws for null or for any non-ExpressionListItem value.
     */
    private fun viewTypeOf(item: Any?): Any = when (item as ExpressionListItem) {
        is ExpressionListItem.ExpressionItem -> 0
        is ExpressionListItem.Header -> 1
        is ExpressionListItem.Placeholder -> 2
        is ExpressionListItem.Separator -> 3
        else -> 4
    }

    private fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Listeners are set once per holder and read itemBinding.item at click time, so a recycled
        // holder acts on whatever item it currently shows; before the first bind the item is null
        // and a click does nothing.
        if (viewType == 0) {
            val itemBinding: ExpressionItemBinding = DataBindingUtil.inflate(inflater, R.layout.expression_item, parent, false)
            itemBinding.statusButton.setOnClickListener(FlashCardClickListener(this, itemBinding))
            itemBinding.root.setOnClickListener { itemBinding.item?.let(viewModel::onItemClicked) }
            return object : AbstractBindingViewHolder<Any?>(itemBinding.root) {
                override fun bind(item: Any?) {
                    itemBinding.setItem(item as ExpressionListItem.ExpressionItem)
                    // Binding immediately, rather than on the next frame, makes the row show the
                    // new item before RecyclerView measures it.
                    itemBinding.executePendingBindings()
                }
            }
        }
        val layout = when (viewType) {
            1 -> R.layout.expression_list_header
            2 -> R.layout.expression_list_placeholder
            3 -> R.layout.expression_list_separator
            else -> R.layout.expression_list_loading
        }
        // Only Header rows use their item; placeholder, separator and loading layouts are static,
        // so bind does nothing for them. A header's root view is cast to TextView.
        return object : AbstractBindingViewHolder<Any?>(inflater.inflate(layout, parent, false)) {
            override fun bind(item: Any?) {
                if (item is ExpressionListItem.Header) {
                    (itemView as TextView).setText(
                        when (item.type) {
                            // Favourite lists get their own empty-list text; every other type,
                            // including a Category, gets the generic one.
                            ExpressionListType.Favourite -> R.string.expression_list_empty_favourite
                            else -> R.string.expression_list_empty
                        }
                    )
                }
            }
        }
    }
}
