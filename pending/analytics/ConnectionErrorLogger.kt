package analytics

import com.belriria.student.network.error.ErrorDialogModel
import com.belriria.student.network.error.toErrorType
import Wb.a_2

class ConnectionErrorLogger(
    private val analytics: Analytics,
    private val connectionType: a_2<String>
): ErrorHandler {

    override fun handleError(model: ErrorDialogModel) {
        val throwable = model.throwable
        if (throwable.toErrorType() == ErrorDialogModel.ErrorType.ConnectionError) {
            analytics.logEvent(AnalyticsEvent.ConnectionTypeEvent(connectionType.get()))
        }
    }
}
