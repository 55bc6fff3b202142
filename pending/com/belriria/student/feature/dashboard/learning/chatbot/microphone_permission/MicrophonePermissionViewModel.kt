package com.belriria.student.feature.dashboard.learning.chatbot.microphone_permission

import events.ActionViewModel
import app.base.ViewModelContract

interface MicrophonePermissionViewModel :
    ViewModelContract,
    ActionViewModel<MicrophonePermissionViewModelImpl.Action> {
    fun navigateToSettings()
}
