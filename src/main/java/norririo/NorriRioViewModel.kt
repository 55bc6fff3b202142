/*
 * Contract the screen uses: it passes the shop mode in, observes the product, reports the continue
 * tap and receives NorriRioAction events.
 */
package norririo

import app.base.ViewModelContract
import com.belriria.student.feature.billing.parent.ShopActivityMode
import com.belriria.student.model.billing.Product
import action.ActionViewModel
import kotlinx.coroutines.flow.StateFlow

interface NorriRioViewModel : ViewModelContract, ActionViewModel<NorriRioAction> {
    fun setMode(mode: ShopActivityMode)
    val product: StateFlow<Product?>
    fun onContinueClicked()
}
