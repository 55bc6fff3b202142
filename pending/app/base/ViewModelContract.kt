package app.base

import app.events.ActionChannel
import com.belriria.student.network.error.ErrorDialogModel

internal interface ViewModelContract {

    val errors: ActionChannel<ErrorDialogModel>

    val baseActions: ActionChannel<UiEvent>

    fun reportError(throwable: Exception)
}
