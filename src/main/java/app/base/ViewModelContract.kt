/*
 * Contract for view models: two event channels that fragment collectors read, plus error
 * reporting.
 */
package app.base

import action.ActionChannel
import com.belriria.student.network.error.ErrorDialogModel

interface ViewModelContract {

    val errors: ActionChannel<ErrorDialogModel>

    val baseActions: ActionChannel<UiEvent>

    fun reportError(throwable: Exception)
}
