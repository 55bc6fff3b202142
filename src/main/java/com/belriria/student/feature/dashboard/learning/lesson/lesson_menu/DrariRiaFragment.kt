/*
 * Shows a bottom sheet menu of SettingsAction switches in a RecyclerView. The rows come from
 * viewModel.switchItems with null emissions dropped. Each row's binding is connected to the view
 * model through bindSwitch, and a click on a row passes its action to updateSwitch. Two
 * collectors, one for actions and one for the lesson, each receive this fragment and start under
 * launchWhenStarted once the view exists. The injected LessonViewModel is held next to the menu's
 * own view model.
 */
package com.belriria.student.feature.dashboard.learning.lesson.lesson_menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import adapter.ItemAdapterState
import com.belriria.student.R
import com.belriria.student.architecture.base.BaseBottomSheetDialogFragment
import databinding.LessonMenuBinding
import decoration.ListDividerDecoration
import fragmentlaunch.launchWhenStarted
import javax.inject.Inject
import app.lesson.action.LessonViewModel
import app.drariria.DrariRiaActionsCollector
import app.drariria.DrariRiaLessonCollector
import app.drariria.DrariRiaViewModel
import app.drariria.bindSwitch
import app.ui.binding.SettingsItemBindingBase
import app.list.item.SettingsAction
import kotlinx.coroutines.flow.filterNotNull
import recyclerview.binding.MVVMViewHolder
import recyclerview.binding.RecyclerAdapter
import recyclerview.binding.applyDecoration
import recyclerview.binding.bind

class DrariRiaFragment : BaseBottomSheetDialogFragment() {

    @Inject override lateinit var viewModel: DrariRiaViewModel

    @Inject lateinit var sharedViewModel: LessonViewModel

    /**
     * The binding exists only from onCreateView to onDestroyView, and is null outside that span.
     */
    private var currentBinding: LessonMenuBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<LessonMenuBinding>(inflater, R.layout.lesson_menu, container, false)
        currentBinding = binding
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroyView() {
        // The adapter is detached while the binding is still non-null. After the binding is
        // cleared, the !! would throw. Detaching also stops the adapter from referencing a
        // RecyclerView that is being destroyed.
        currentBinding!!.recyclerView.adapter = null
        super.onDestroyView()
        currentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each collector gets its own launchWhenStarted block and is given this fragment as its
        // host.
        launchWhenStarted { DrariRiaActionsCollector(this@DrariRiaFragment).collectActions() }
        launchWhenStarted { DrariRiaLessonCollector(this@DrariRiaFragment).collectLesson() }

        currentBinding!!.recyclerView.apply {
            // With filterNotNull, nothing is bound until switchItems holds a list. Every row uses
            // item_settings_action. The safe cast skips bindSwitch for any other binding type
            // instead of crashing, while the click cast to SettingsAction is unchecked.
            bind<SettingsAction>(
                viewLifecycleOwner.lifecycleScope,
                viewModel.switchItems.filterNotNull(),
                RecyclerAdapter(ItemAdapterState<SettingsAction>(), { parent, layoutId -> MVVMViewHolder<SettingsAction>(parent, layoutId, { binding, _ -> (binding as? SettingsItemBindingBase)?.bindSwitch(viewModel) }) { action, _ -> viewModel.updateSwitch(action as SettingsAction) } }, { R.layout.item_settings_action })
            )

            applyDecoration(ListDividerDecoration(context))
            // With no animator, a row re-bound after a switch update is redrawn in place rather
            // than cross-faded.
            itemAnimator = null
        }

    }

}
