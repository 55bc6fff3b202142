package app.shop

import com.belriria.student.feature.billing.parent.ShopActivity
import kotlinx.coroutines.CoroutineScope

// Coroutine body that hands every action of the shop view model to the collector.
fun subscribeToActions(activity: ShopActivity): suspend CoroutineScope.() -> Unit = {
    activity.viewModel.actions.collect(ShopActionCollector(activity))
}
