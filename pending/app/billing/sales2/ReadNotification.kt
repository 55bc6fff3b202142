package app.billing.sales2

import coroutines.CatchErrorHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect

class ReadNotification(
    private val viewModel: SalesViewModelImpl,
    private val notificationId: Long
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val flow = viewModel.catchErrors(
            viewModel
                .getNotificationRepository()
                .readNotification(notificationId),
            CatchErrorHandler(6)
        )
        flow.collect()
    }
}
