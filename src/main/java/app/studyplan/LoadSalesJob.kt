/*
 * Collects the onboarding sales offer from the subscription repository and stores each emission in
 * the view model's salesInfo.
 */
package app.studyplan

import com.belriria.student.model.billing.sales.SalesPosition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest

class LoadSalesJob(private val viewModel: StudyPlanViewModelImpl) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(viewModel) {
            catchErrors(subscriptionRepository.getSales(SalesPosition.ONBOARDING)) {
                LoadSalesErrorHandler()
            }.collectLatest {
                // Each new emission overwrites the previously stored value.
                salesInfo.value = it
            }
        }
    }

    /**
     * Always returns false and never emits to the collector it is given, whatever the throwable.
     */
    class LoadSalesErrorHandler : suspend (FlowCollector<Unit?>, Throwable) -> Boolean {

        override suspend fun invoke(flowCollector: FlowCollector<Unit?>, throwable: Throwable): Boolean = false
    }
}
