package com.belriria.student.feature.classroom.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.ui.binding.BrivoFenFragmentBinding
import app.brivofen.BrivoFenViewModel
import app.brivofen.MenuFunction
import app.brivofen.SubscribeActionsContinuation
import com.belriria.student.R
import com.belriria.student.architecture.base.BaseBottomSheetDialogFragment
import decoration.RecyclerItemDecoration
import fragmentlaunch.launchWhenStarted
import adapter.ItemAdapterState
import recyclerview.binding.RecyclerAdapter
import recyclerview.binding.bind
import recyclerview.binding.setItemDecoration

class BrivoFenFragment : BaseBottomSheetDialogFragment() {

    override lateinit var viewModel: BrivoFenViewModel

    private var currentBinding: BrivoFenFragmentBinding? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View {
        val binding: BrivoFenFragmentBinding =
                DataBindingUtil.inflate(inflater, R.layout.classroom_menu_fragment, container, false)
        currentBinding = binding
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        currentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        launchWhenStarted(SubscribeActionsContinuation(this, null))

        val rv = currentBinding!!.items
        // The list follows the view model's menu items for the lifetime of the view.
        rv.bind(
                viewLifecycleOwner.lifecycleScope,
                viewModel.menuItems,
                RecyclerAdapter(ItemAdapterState(), MenuFunction(this, 0))
        )
        rv.setItemDecoration(RecyclerItemDecoration(rv.context))
        rv.itemAnimator = null
    }
}
