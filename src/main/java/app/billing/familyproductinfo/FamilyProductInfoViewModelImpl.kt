/*
 * Publishes the product handed to setAttachedProduct through a read-only state flow. It also turns
 * a close click into a Close action sent over a channel created for this view model.
 */
package app.billing.familyproductinfo

import androidx.lifecycle.viewModelScope
import action.ActionChannel
import app.base.BaseViewModelImpl
import action.EventChannelFactory
import app.crashlytics.ExceptionRecorder
import app.user.repository.UserRepository
import com.belriria.student.model.billing.Product
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class FamilyProductInfoViewModelImpl(
  crashlytics: ExceptionRecorder,
  userRepository: UserRepository
) : BaseViewModelImpl(crashlytics, userRepository), FamilyProductInfoViewModel {

  private val _attachedProduct = MutableStateFlow<Product?>(null) // Initially null, updated later

  override val attachedProduct: StateFlow<Product?> = _attachedProduct.asStateFlow()

  override fun setAttachedProduct(product: Product) {
    _attachedProduct.value = product
  }

  /**
   * The fragment collects this channel through subscribeToActions, which pops the back stack on
   * Close.
   */
  override val actions: ActionChannel<FamilyProductAction> =
    EventChannelFactory.create(viewModel = this)

  override fun onCloseButtonClicked() {
    // Sending is a suspending call, so it runs in viewModelScope and is cancelled along with that
    // scope.
    viewModelScope.launch {
      actions.send(FamilyProductAction.Close)
    }
  }

}
