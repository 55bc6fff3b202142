/*
 * Turns each NorriRioAction from the view model into an effect on the fragment's host activity.
 */
package norririo

import app.ui.view.registerBackCallback
import com.belriria.student.feature.billing.discount_success.NorriRioFragment
import kotlinx.coroutines.flow.FlowCollector

class ActionsCollector(private val fragment: NorriRioFragment) : FlowCollector<NorriRioAction> {
    override suspend fun emit(value: NorriRioAction) {
        when (value) {
            NorriRioAction.CloseAction -> {
                // requireActivity throws if the fragment is detached when an action arrives.
                fragment.requireActivity().finish()
            }
            NorriRioAction.DisableBackNavigationAction -> {
                fragment.requireActivity().registerBackCallback()
            }
        }
    }
}
