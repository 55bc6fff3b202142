/*
 * Contract for the microphone-permission sheet's view model: an action stream plus a request to
 * open settings.
 */
package com.belriria.student.feature.dashboard.learning.chatbot.microphone_permission

import action.ActionViewModel
import app.base.ViewModelContract

interface MicrophonePermissionViewModel :
    ViewModelContract,
    ActionViewModel<MicrophonePermissionViewModelImpl.Action> {
    fun navigateToSettings()
}
