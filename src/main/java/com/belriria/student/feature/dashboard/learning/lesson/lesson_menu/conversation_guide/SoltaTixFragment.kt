/*
 * Shows a bottom sheet guide for the chatbot passed in the navigation arguments. onCreate hands
 * that chatbot to the view model before any view exists, and the layout binds to the view model
 * directly. The RecyclerView renders viewModel.guideItems, and each row's label is set from its
 * SoltaTixItem id. SubscribeToActionsCoroutine is started under launchWhenStarted.
 */
package com.belriria.student.feature.dashboard.learning.lesson.lesson_menu.conversation_guide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import adapter.ItemAdapterState
import com.belriria.student.R
import com.belriria.student.architecture.base.BaseBottomSheetDialogFragment
import app.soltatix.SoltaTixFragmentArgs
import app.soltatix.SoltaTixViewModel
import app.soltatix.SubscribeToActionsCoroutine
import databinding.ConversationGuideBinding
import databinding.ConversationGuideItemBinding
import fragmentlaunch.launchWhenStarted
import javax.inject.Inject
import recyclerview.binding.MVVMViewHolder
import recyclerview.binding.RecyclerAdapter
import recyclerview.binding.bind

class SoltaTixFragment : BaseBottomSheetDialogFragment() {

    @Inject override lateinit var viewModel: SoltaTixViewModel

    private var currentBinding: ConversationGuideBinding? = null
    val args: SoltaTixFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs once per fragment instance, not on each view recreation, so the chatbot is
        // already set when onCreateView binds the view model.
        viewModel.setChatbot(args.chatbot)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<ConversationGuideBinding>(inflater, R.layout.conversation_guide, container, false)
        currentBinding = binding
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        currentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        launchWhenStarted(SubscribeToActionsCoroutine(this))

        val recyclerView = currentBinding!!.recyclerView
        // The layoutId parameter is ignored, and every row inflates item_conversation_guide. Both
        // casts are unchecked, so any other binding or item type throws. The Int id goes straight
        // to setText, so a TextView reads it as a string resource id.
        recyclerView.bind<SoltaTixItem>(
            viewLifecycleOwner.lifecycleScope,
            viewModel.guideItems,
            RecyclerAdapter(ItemAdapterState(), { parent, _ -> MVVMViewHolder<SoltaTixItem>(parent, R.layout.item_conversation_guide, { binding, item -> (binding as ConversationGuideItemBinding).label.setText((item as SoltaTixItem).id) }) })
        )
    }

}
