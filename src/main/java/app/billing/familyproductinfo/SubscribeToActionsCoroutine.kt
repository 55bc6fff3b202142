/*
 * Suspends while collecting the fragment's view model actions, passing each one to
 * SubscribeToActionsCollector.
 */
package app.billing.familyproductinfo

import com.belriria.student.feature.billing.family_product_info.FamilyProductInfoFragment

suspend fun subscribeToActions(fragment: FamilyProductInfoFragment) = fragment.run {
    viewModel.actions.collect(SubscribeToActionsCollector(fragment))
}
