/*
 * Shows the classroom menu as a bottom sheet. The view is inflated with data binding, its
 * RecyclerView is bound to the view model's menu items, and a click on a row is passed back to the
 * view model as the selected item. The binding exists only from onCreateView to onDestroyView, so
 * onViewCreated can rely on it while the view exists.
 */
package com.belriria.student.feature.classroom.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.ui.binding.BrivoFenFragmentBinding
import app.brivofen.BrivoFenViewModel
import app.brivofen.BrivoFenItem
import app.brivofen.subscribeToActions
import com.belriria.student.R
import com.belriria.student.architecture.base.BaseBottomSheetDialogFragment
import decoration.ListDividerDecoration
import fragmentlaunch.launchWhenStarted
import adapter.ItemAdapterState
import recyclerview.binding.MVVMViewHolder
import recyclerview.binding.RecyclerAdapter
import recyclerview.binding.bind
import recyclerview.binding.setItemDecoration

class BrivoFenFragment : BaseBottomSheetDialogFragment() {

    override lateinit var viewModel: BrivoFenViewModel

    /**
     * Null outside the view's lifetime. It is set in onCreateView and cleared in onDestroyView, so
     * the destroyed view hierarchy is not held.
     */
    private var currentBinding: BrivoFenFragmentBinding? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View {
        val binding: BrivoFenFragmentBinding =
                DataBindingUtil.inflate(inflater, R.layout.classroom_menu_fragment, container, false)
        currentBinding = binding
        // Using the view lifecycle rather than the fragment's stops bound observers when the view
        // is destroyed, even if the fragment stays.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        currentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        launchWhenStarted { subscribeToActions() }

        val rv = currentBinding!!.items
        // The list follows the view model's menu items for the lifetime of the view.
        rv.bind(
                viewLifecycleOwner.lifecycleScope,
                viewModel.menuItems,
                RecyclerAdapter(ItemAdapterState(), { parent, _ ->
                    MVVMViewHolder<BrivoFenItem>(parent, R.layout.item_classroom_menu) { item, _ -> viewModel.onMenuItemSelected(item as BrivoFenItem) }
                })
        )
        rv.setItemDecoration(ListDividerDecoration(rv.context))
        // With no item animator, updates to the menu list redraw rows without change animations.
        rv.itemAnimator = null
    }
}
