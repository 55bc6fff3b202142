/*
 * Routes each view model action through an ActionsCollector for the fragment.
 */
package norririo

import com.belriria.student.feature.billing.discount_success.NorriRioFragment

suspend fun subscribeToActions(fragment: NorriRioFragment) {
    fragment.viewModel.actions.collect(ActionsCollector(fragment))
}
