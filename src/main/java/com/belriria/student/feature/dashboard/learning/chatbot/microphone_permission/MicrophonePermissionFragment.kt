/*
 * Shows a bottom-sheet dialog bound to the microphone-permission view model and turns its actions
 * into fragment results for whoever opened it. The view model is put on the binding in
 * onCreateView, so it must be assigned before the view is created. onViewCreated then collects the
 * action stream while the fragment is started and hands each non-null action to a ResultCollector.
 * The sheet dismisses itself whenever it pauses.
 */
package com.belriria.student.feature.dashboard.learning.chatbot.microphone_permission

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import bindings.MicrophonePermissionBinding
import com.belriria.student.R
import com.belriria.student.architecture.base.BaseBottomSheetDialogFragment
import fragmentlaunch.launchWhenStarted
import kotlinx.coroutines.flow.FlowCollector

class MicrophonePermissionFragment : BaseBottomSheetDialogFragment() {

    override lateinit var viewModel: MicrophonePermissionViewModel
    /**
     * Set only between onCreateView and onDestroyView. It is cleared there so the fragment does
     * not keep the destroyed view hierarchy alive.
     */
    private var currentBinding: MicrophonePermissionBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<MicrophonePermissionBinding>(
            inflater,
            R.layout.microphone_permission,
            container,
            false
        )
        currentBinding = binding
        binding.viewModel = viewModel
        // Uses the view's lifecycle rather than the fragment's, so bound observables stop updating
        // once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        currentBinding = null
    }

    override fun onPause() {
        super.onPause()
        // Any pause, such as leaving the app for the system settings, closes the sheet. It is not
        // shown again on return.
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        launchWhenStarted {
            // Null actions are skipped. A fresh ResultCollector is built for every action and
            // reports it through this fragment.
            viewModel.actions.collect(FlowCollector<MicrophonePermissionViewModelImpl.Action?> { action -> if (action != null) ResultCollector(this@MicrophonePermissionFragment).emit(action) })
        }
    }
}
