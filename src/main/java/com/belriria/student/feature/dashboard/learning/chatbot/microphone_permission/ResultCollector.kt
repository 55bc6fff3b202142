/*
 * Maps each view-model action to a result set on the given fragment, so a listener registered for
 * the request key learns the user chose to open settings.
 */
package com.belriria.student.feature.dashboard.learning.chatbot.microphone_permission

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import kotlinx.coroutines.flow.FlowCollector

// Reports the settings request to the caller as a fragment result.
class ResultCollector(
    private val fragment: MicrophonePermissionFragment,
) : FlowCollector<MicrophonePermissionViewModelImpl.Action> {
    override suspend fun emit(value: MicrophonePermissionViewModelImpl.Action) {
        // Exhaustive over the sealed Action. Adding a subclass fails to compile until a branch is
        // added here.
        when (value) {
            MicrophonePermissionViewModelImpl.Action.NavigateToSettings -> {
                // Fragment.setFragmentResult delivers to the listener registered for this request
                // key on the parent FragmentManager. The bundle carries a fixed marker string, not
                // data.
                fragment.setFragmentResult(
                    requestKey = "MicrophonePermissionDialogFragmentRequestKey",
                    result = bundleOf("MicrophonePermissionDialogFragmentBundleKey" to "MicrophonePermissionDialogFragmentResult")
                )
            }
        }
    }
}
