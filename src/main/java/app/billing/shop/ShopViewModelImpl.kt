/*
 * Drives the shop screen. The product list and the selected product are combined into the shop
 * items the screen shows. Clicks pick a product or open info screens, and purchase and restore
 * requests run through the product repository inside viewModelScope. Navigation goes out as
 * ShopAction events on the actions channel, plus one UiEvent on the base channel. Several flows
 * and repositories are internal so that helper objects handed this instance, such as
 * ProductsLoader and VerifyProductCoroutine, can read and write them. A purchase needs a selected
 * product and suspends until one is set.
 */
package app.billing.shop

import android.app.Activity
import androidx.lifecycle.viewModelScope
import action.ActionChannel
import action.EventChannelFactory
import app.base.BaseViewModelImpl
import app.base.UiEvent
import app.billing.ProductRepository
import app.crashlytics.ExceptionRecorder
import app.list.item.SettingsAction
import app.settings.AppSettingsRepository
import app.user.repository.UserRepository
import analytics.DataStore
import com.belriria.student.feature.billing.info.InfoType
import com.belriria.student.model.billing.Product
import com.belriria.student.model.billing.sales.SalesPosition
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import com.android.billingclient.api.BillingClient
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import shop.billing.PurchaseDetails
import shop.billing.ProductType
import shop.billing.ShopItem
import shop.billing.getLoadingShopItems

@OptIn(ExperimentalCoroutinesApi::class)
class ShopViewModelImpl(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
    internal val productRepository: ProductRepository,
    internal val analytics: DataStore,
    private val termsAndConditionsUrl: String,
    private val privacyPolicyUrl: String,
    internal val appSettingsRepository: AppSettingsRepository,
) : BaseViewModelImpl(crashlytics, userRepository), ShopView {

    /**
     * This view model is passed to the factory, and most navigation requests below are sent
     * through this channel.
     */
    override val actions: ActionChannel<ShopAction> = EventChannelFactory.create<ShopAction>(this)

    /**
     * Null means the product list has not been loaded yet, and ShopItemsBuilder receives that null
     * as is.
     */
    internal val products = MutableStateFlow<List<Product>?>(null)
    /**
     * Changed only through setSelectedProduct and exposed read-only through selectedProduct.
     */
    private val _selectedProduct = MutableStateFlow<Product?>(null)
    private val selectedProduct = _selectedProduct.asStateFlow()

    internal val _isLoading = MutableStateFlow(false)
    private val isLoading = _isLoading.asStateFlow()
    private val _isBackButtonEnabled = MutableStateFlow(true)
    private val isBackButtonEnabled = _isBackButtonEnabled.asStateFlow()
    /**
     * Written by showSalesPosition and left internal for helper objects.
     */
    internal val _salesPosition = MutableStateFlow(SalesPosition.SHOP)

    /**
     * True only when a user is emitted and that user's isPro is false, so a null user gives false.
     * The flow starts as true and shares eagerly, so a value exists before any observer
     * subscribes.
     */
    private val isRestorePurchaseAvailable: StateFlow<Boolean> = userRepository
        .observeUser(100).map { it?.isPro == false }
        .stateIn(
            viewModelScope, SharingStarted.Eagerly, true
        )

    /**
     * Recomputed on every change of products or selectedProduct. Until the first combined value
     * arrives, subscribers see the loading placeholder list.
     */
    private val shopItems: StateFlow<List<ShopItem>> =
        combine(
            products,
            selectedProduct,
            ShopItemsBuilder(),
        )
            .stateIn(viewModelScope, whileViewSubscribed, getLoadingShopItems())


// === Billing & Products ===
    init {
        // Runs for the lifetime of viewModelScope, and each non-OK response code the repository
        // emits sends one store-error navigation, so repeated errors navigate repeatedly.
        viewModelScope.launch {
            productRepository.billingErrorCode.filter { it != BillingClient.BillingResponseCode.OK }.collect {
                actions.send(ShopAction.NavigateToStoreError)
            }
        }
    }

// === Shop Items & Data Flow ===
    override fun getSalesProducts(): StateFlow<List<ShopItem>> = shopItems

// === Billing & Products ===
    override fun showProduct(product: Product) {
        // The scroll request is sent before the selection changes.
        actions.send(ShopAction.ScrollToTop)
        setSelectedProduct(product)
    }

// === Billing & Products ===
    override fun onBuyProductClicked(activity: Activity) {
        viewModelScope.launch {
            // Suspends until some product is selected and then uses only that first one, so a
            // later selection change does not affect this purchase.
            val productId = getSelectedProductState().filterNotNull().first().storeId
            // Each purchase the flow emits is verified in its own coroutine, and on error a retry
            // is registered that reruns this method with the same activity.
            productRepository.launchPurchaseFlow(activity, productId)
                .catchErrors { setRetry(retryId, BuyRetryHandler(this@ShopViewModelImpl, activity)) }
                .collect(::verifyProduct)
        }
    }

    private fun verifyProduct(purchaseDetails: PurchaseDetails) {
        viewModelScope.launch {
            VerifyProductCoroutine(this@ShopViewModelImpl, purchaseDetails).run()
        }
    }

// === Actions ===
    fun getActionsFlow(): ActionChannel<ShopAction> = actions

// === Shop Items & Data Flow ===
    override fun onItemClicked(item: ShopItem) {
        // Non-product items and loading placeholders are ignored.
        if (item !is ShopItem.ProductItem || item.isLoading) {
            return
        }
        viewModelScope.launch {
            val product = item.product
            when {
                // For a family product, the loaded non-family product with the same storeId is
                // opened as family info, and if none exists the click does nothing. Any other
                // product, including null, becomes the selection.
                product?.type == ProductType.FAMILY -> {
                    val productByFamilyCode: Product? = getProductByStoreId(product.storeId)
                    if (productByFamilyCode != null) {
                        actions.send(ShopAction.NavigateToFamilyProductInfo(productByFamilyCode))
                    }
                }
                else -> setSelectedProduct(product)
            }
        }
    }

    /**
     * Reads the current list and returns null when it is not loaded yet or when no non-family
     * product has that storeId.
     */
    internal suspend fun getProductByStoreId(storeId: String): Product? =
        products.first()?.find { product: Product ->
            product.storeId == storeId && product.type != ProductType.FAMILY
        }

    override fun showDialog(faqItem: SettingsAction) {
        // Only these five FAQ actions are accepted, and any other SettingsAction throws
        // IllegalArgumentException.
        val infoType = when (faqItem) {
            is SettingsAction.ShopFaqProVsFreeDifferences -> InfoType.FaqProVsFreeDifferences
            is SettingsAction.ShopFaqLearnOnMultipleDevices -> InfoType.FaqLearnOnMultipleDevices
            is SettingsAction.ShopFaqGiftPro -> InfoType.FaqGiftPro
            is SettingsAction.ShopFaq7DayTrial -> InfoType.Faq7DayTrial
            is SettingsAction.ShopFaqWhyChooseBelririaPro -> InfoType.FaqWhyChooseBelririaPro
            else -> throw IllegalArgumentException("Invalid InfoType!")
        }

        actions.send(ShopAction.NavigateToInfo(infoType))
    }

// === Navigation & Dialogs ===
    override fun showLoading() {
        // Opens the info screen for a problem with Pro.
        actions.send(ShopAction.NavigateToInfo(InfoType.SupportProblemWithPro))
    }

// === Sales Position & Configuration ===
    override fun showSalesPosition(
        buttonLoadingVisible: Boolean,
        salesPosition: SalesPosition,
    ) {
        // The first argument sets the back-button flag. For example, showSalesPosition(false, pos)
        // disables the back button and stores pos.
        _isBackButtonEnabled.value = buttonLoadingVisible
        _salesPosition.value = salesPosition
    }

    override fun observeLoading(): StateFlow<Boolean> = isLoading

// === Navigation & Dialogs ===
    override fun onBackClicked() {
        // Opens the terms and conditions URL in a web view.
        actions.send(ShopAction.NavigateToWebView(termsAndConditionsUrl))
    }

    override fun navigateToWelcome() {
        // Requests the support email through the base channel instead of the actions channel.
        baseActionsChannel.send(UiEvent.OpenUserSupportEmail())
    }

// === Navigation & Dialogs ===
    override fun hideLoading() {
        actions.send(ShopAction.NavigateBack)
    }

    fun setSelectedProduct(product: Product?) {
        _selectedProduct.let { it.value = product }
    }

// === Navigation & Dialogs ===
    override fun showPaywall() {
        // Opens the privacy policy URL in a web view.
        actions.send(ShopAction.NavigateToWebView(privacyPolicyUrl))
    }

    override fun dismiss() {
        actions.send(ShopAction.Close)
    }

    override fun restorePurchases() {
        // Sends the same Close event as dismiss.
        actions.send(ShopAction.Close)
    }

    /**
     * Returns the restore-availability flag described above.
     */
    override fun observeProductsAvailable(): StateFlow<Boolean> = isRestorePurchaseAvailable

    override fun onRestorePurchaseButtonClicked() {
        // Each restored result first syncs the user and is then mapped. mapLatest cancels an
        // unfinished mapping when a newer result arrives, and the mapped results are sent to the
        // actions channel.
        viewModelScope.launch {
            // Loading is shown while the restore runs and reset once the flow completes
            productRepository
                .restorePurchases()
                .onStart { _isLoading.value = true }
                .catchErrors {
                    // The error handler is attached here, and the registered retry reruns the
                    // whole restore.
                    onEach(RestorePurchaseErrorHandler(this@ShopViewModelImpl))
                    setRetry(retryId) { onRestorePurchaseButtonClicked() }
                }
                .onCompletion(RestorePurchaseLoadingReset(this@ShopViewModelImpl))
                .onEach(RestorePurchaseUserSync(this@ShopViewModelImpl))
                .mapLatest(RestorePurchaseSuccessMapper())
                .collect(InfoChannelCollector(actions))
        }
    }

    override fun onStart() {
        // ProductsLoader gets the launched coroutine's scope, and each onStart call launches a
        // further load.
        viewModelScope.launch { ProductsLoader(this@ShopViewModelImpl).invoke(this) }
    }

    override fun observeBackButtonEnabled(): StateFlow<Boolean> = isBackButtonEnabled

    /**
     * onBuyProductClicked waits on this flow for a selection.
     */
    override fun getSelectedProductState(): StateFlow<Product?> = selectedProduct
}
