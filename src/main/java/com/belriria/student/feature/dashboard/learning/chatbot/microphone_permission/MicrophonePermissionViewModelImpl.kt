/*
 * Turns a settings request from the sheet into a one-off action sent through an event channel,
 * which the fragment collects and turns into a fragment result.
 */
package com.belriria.student.feature.dashboard.learning.chatbot.microphone_permission

import app.crashlytics.ExceptionRecorder
import action.ActionChannel
import action.EventChannelFactory
import app.user.repository.UserRepository
import app.base.BaseViewModelImpl

class MicrophonePermissionViewModelImpl(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
) : BaseViewModelImpl(crashlytics, userRepository),
    MicrophonePermissionViewModel {

    /**
     * Built by EventChannelFactory with this view model passed in.
     */
    override val actions: ActionChannel<Action> = EventChannelFactory.create(this)

    /**
     * Returns the same channel instance as actions.
     */
    fun actionChannel(): ActionChannel<Action> = actions

    override fun navigateToSettings() {
        actions.send(Action.NavigateToSettings)
    }

    /**
     * Sealed, so every when over actions must handle each case. NavigateToSettings is the only
     * case today.
     */
    sealed class Action {
        data object NavigateToSettings : Action()
    }
}
