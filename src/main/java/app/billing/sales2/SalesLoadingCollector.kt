package app.billing.sales2

import com.belriria.student.feature.billing.sales.SalesFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull

/** Loads the header image of the sales info once it is there. */
internal class SalesLoadingCollector(private val fragment: SalesFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.salesInfo.filterNotNull().collect { salesInfo ->
            SalesFragment.loadHeaderImage(fragment, salesInfo.imageUrl)
        }
    }
}
