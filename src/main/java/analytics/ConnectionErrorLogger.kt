/*
 * Records connection failures as analytics. When a handled error's throwable maps to
 * ConnectionError, it inserts a ConnectionTypeEvent, reading the connection type from the provider
 * at that moment.
 */
package analytics

import com.belriria.student.network.error.ErrorDialogModel
import com.belriria.student.network.error.toErrorType
import javax.inject.Provider

class ConnectionErrorLogger(
    private val analytics: DataStore,
    private val connectionType: Provider<String>
): ErrorHandler {

    override fun handleError(model: ErrorDialogModel) {
        val throwable = model.throwable
        if (throwable.toErrorType() == ErrorDialogModel.ErrorType.ConnectionError) {
            analytics.insert(AnalyticsEvent.ConnectionTypeEvent(connectionType.get()))
        }
    }
}
