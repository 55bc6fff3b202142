/*
 * Handles each action the family product view model emits by navigating from the fragment; Close
 * pops the fragment's navigation back stack.
 */
package app.billing.familyproductinfo

import androidx.navigation.fragment.findNavController
import com.belriria.student.feature.billing.family_product_info.FamilyProductInfoFragment
import kotlinx.coroutines.flow.FlowCollector

class SubscribeToActionsCollector(
    private val fragment: FamilyProductInfoFragment
) : FlowCollector<FamilyProductAction> {

    override suspend fun emit(value: FamilyProductAction) {
        when (value) {
            is FamilyProductAction.Close -> fragment.findNavController()
                .popBackStack()
        }
    }

}
