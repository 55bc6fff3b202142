/*
 * Marks one notification as read through the notification repository, with the flow wrapped by
 * catchErrors and an empty block, so nothing extra runs there.
 */
package app.billing.sales2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect

class ReadNotification(
    private val viewModel: SalesViewModelImpl,
    private val notificationId: Long
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val flow = viewModel.catchErrors(
            viewModel
                .notificationRepository
                .readNotification(notificationId),
            {}
        )
        // collect() with no action runs the flow only for its effect and drops every emitted
        // value.
        flow.collect()
    }
}
