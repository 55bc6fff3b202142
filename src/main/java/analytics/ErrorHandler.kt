/*
 * Single callback for handling error dialog models, implemented by ConnectionErrorLogger.
 */
package analytics

import com.belriria.student.network.error.ErrorDialogModel

interface ErrorHandler {
    fun handleError(model: ErrorDialogModel)
}
