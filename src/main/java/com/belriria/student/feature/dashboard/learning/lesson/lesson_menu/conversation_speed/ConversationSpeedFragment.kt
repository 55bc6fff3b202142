/*
 * Shows a bottom sheet listing SpeedOption rows for the chatbot given in the navigation arguments.
 * onCreate selects that chatbot on the view model once per fragment instance, and the layout binds
 * to the view model. The RecyclerView renders viewModel.speedOptions. Each row's click goes to a
 * SpeedButtonClickListener built from this fragment and the row binding, and its play button calls
 * previewSpeed. Every dismissal calls viewModel.reset() before the base class handles it.
 */
package com.belriria.student.feature.dashboard.learning.lesson.lesson_menu.conversation_speed

import android.content.DialogInterface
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
import app.conversation.speed.ConversationSpeedFragmentArgs
import app.conversation.speed.ConversationSpeedViewModel
import app.conversation.speed.SpeedOption
import app.conversation.speed.SpeedButtonClickListener
import app.ui.binding.ConversationSpeedItemBinding
import app.conversation.speed.subscribeActionsCoroutine
import databinding.ConversationSpeedBinding
import decoration.ListDividerDecoration
import fragmentlaunch.launchWhenStarted
import javax.inject.Inject
import recyclerview.binding.MVVMViewHolder
import recyclerview.binding.RecyclerAdapter
import recyclerview.binding.applyDecoration
import recyclerview.binding.bind

class ConversationSpeedFragment : BaseBottomSheetDialogFragment() {

    @Inject
    override lateinit var viewModel: ConversationSpeedViewModel

    val args: ConversationSpeedFragmentArgs by navArgs()

    /**
     * The binding is non-null only between onCreateView and onDestroyView.
     */
    private var currentBinding: ConversationSpeedBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before onCreateView, so the chatbot is selected before the layout binds the
        // view model.
        viewModel.selectChatbot(args.chatbot)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<ConversationSpeedBinding>(
            inflater, R.layout.conversation_speed, container, false
        )
        currentBinding = binding
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        currentBinding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        // onDismiss runs for every dismissal path, whether from a user cancel or a dismiss() call,
        // so reset always happens. It runs before super, while the fragment is still attached.
        viewModel.reset()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        launchWhenStarted { subscribeActionsCoroutine() }

        val recyclerView = currentBinding!!.recyclerView
        // The listeners are attached once per created holder, not on each bind. The play button
        // reads item.speedOption at click time, so after the holder is recycled it previews the
        // option currently bound to that row. If no option is bound, the !! throws.
        recyclerView.bind<SpeedOption>(
            viewLifecycleOwner.lifecycleScope,
            viewModel.speedOptions,
            RecyclerAdapter(ItemAdapterState<SpeedOption>(), { parent, layoutId ->
                MVVMViewHolder<SpeedOption>(parent, layoutId).also { holder ->
                    // A tap on the row selects its speed, its play button plays the sample at that speed
                    val item = holder.binding as ConversationSpeedItemBinding
                    // The listener is given the row binding itself, not an option captured when
                    // the holder was created.
                    holder.itemView.setOnClickListener(SpeedButtonClickListener(this, item))
                    item.playButton.setOnClickListener { viewModel.previewSpeed(item.speedOption!!) }
                }
            }, { R.layout.conversation_speed_item })
        )
        recyclerView.applyDecoration(ListDividerDecoration(recyclerView.context))
        // Without an item animator, a re-bound row updates in place instead of playing the default
        // change animation.
        recyclerView.itemAnimator = null
    }
}
