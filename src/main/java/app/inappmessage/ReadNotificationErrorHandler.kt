package app.inappmessage

import app.base.BaseViewModelImpl

// Ignores failures of marking the message as read.
class ReadNotificationErrorHandler : (BaseViewModelImpl.ProcessErrorsBuilder<Unit>) -> Unit {
    /**
     * Shared by every read call, so all of them treat errors the same way.
     */
    override fun invoke(builder: BaseViewModelImpl.ProcessErrorsBuilder<Unit>) {
        builder.onEach { false }
    }
}
