/*
 * Contract for the family product screen: it exposes the attached product as observable state and
 * turns close clicks into a Close action.
 */
package app.billing.familyproductinfo

import action.ActionViewModel
import app.base.ViewModelContract
import com.belriria.student.model.billing.Product
import kotlinx.coroutines.flow.StateFlow

interface FamilyProductInfoViewModel : ViewModelContract,
    ActionViewModel<FamilyProductAction> {
    val attachedProduct: StateFlow<Product?>

    fun setAttachedProduct(product: Product)
    fun onCloseButtonClicked()
}
