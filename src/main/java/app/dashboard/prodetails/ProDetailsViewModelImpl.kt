/*
 * Drives the pro-subscription details screen by mirroring the repository's non-null user into a
 * state flow, deriving pro and restore-availability flags from it, and turning button presses into
 * navigation actions on one channel. Managing a purchase sends cross-platform subscriptions to
 * info screens and store subscriptions to the store page by product id. Restoring purchases wraps
 * the repository flow in a loading flag, saves any returned user and reports success. Errors go to
 * the handler and retry classes, which hold this view model and reuse its channel and restore
 * method.
 */
package app.dashboard.prodetails

import androidx.lifecycle.viewModelScope

import app.base.BaseViewModelImpl
import app.billing.ProductRepository
import app.crashlytics.ExceptionRecorder
import action.ActionChannel
import action.EventChannelFactory
import app.user.repository.UserRepository

import com.belriria.student.feature.billing.info.InfoType
import com.belriria.student.model.user.SubscriptionProvider
import com.belriria.student.model.user.User

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ProDetailsViewModelImpl(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
    val productRepository: ProductRepository,
) : BaseViewModelImpl(crashlytics, userRepository), ProDetailsViewModel {

    /**
     * RestorePurchaseErrorHandler sends its error info screens through this same channel.
     */
    override val actions: ActionChannel<NavAction> = EventChannelFactory.create(this)

    val isRestorePurchaseAvailable: StateFlow<Boolean> = userRepository
        .observeUser(100).map { it?.isPro == false }
        .stateIn(
            scope = viewModelScope,
            started = whileViewSubscribed,
            initialValue = false
        )

    /**
     * Only the restore flow sets this: true when it starts and false when it completes or fails.
     */
    private val _isLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    val _user: MutableStateFlow<User?> = MutableStateFlow(null)
    val user: StateFlow<User?> = _user.asStateFlow()

    override fun observeUser(): StateFlow<User?> = user

    override fun observeIsLoading(): StateFlow<Boolean> = isLoading

    /**
     * A null user counts as not pro.
     */
    override fun observeIsPro(): StateFlow<Boolean> =
        user.map { it?.isPro == true }.stateIn(viewModelScope, whileViewSubscribed, false)

    init {
        viewModelScope.launch {
            // Null users are skipped, so _user keeps the last known user, and collectLatest drops
            // work on an older user once a newer one arrives.
            userRepository.observeUser(100).filterNotNull().collectLatest {
                _user.value = it
                // This runs in viewModelScope rather than in the collecting block, so a later user
                // emission does not cancel a price load that is already running.
                viewModelScope.launch { productPriceCoroutine() }
            }
        }
    }

    override fun onScreenShown() {
        actions.send(NavAction.NavigateToShop)
    }

    override fun onUpgradeClicked() {
        actions.send(NavAction.Back)
    }

    override fun onBackClicked() = onUpgradeClicked()

    override fun onManagePurchaseButtonClicked() {
        viewModelScope.launch {
            // Suspends until a user is available, so a tap made before the first load still
            // resolves.
            val user = user.filterNotNull().first()
            val payment = user.subscriptionState.payment
            // Web and iOS subscriptions lead to an info screen, and any other provider throws
            // IllegalArgumentException inside this coroutine.
            if (payment.isCrossPlatformSubscription) {
                when(payment.subscriptionProvider) {
                    SubscriptionProvider.WEB -> actions.send(
                        NavAction.NavigateToInfo(
                            InfoType.CrossPlatformSubscriptionWeb
                        )
                    )
                    SubscriptionProvider.IOS ->  actions.send(
                        NavAction.NavigateToInfo(
                            InfoType.CrossPlatformSubscriptioniOS
                        )
                    )
                    else -> throw IllegalArgumentException("Invalid subscription provider ${payment.subscriptionProvider}!")
                }
            } else {
                // Nothing is sent when the product or its store id is null.
                payment.product?.storeId?.let {
                    actions.send(NavAction.NavigateToPlayStoreSubscriptions(it))
                }
            }
        }
    }

    val actionsChannel: ActionChannel<NavAction>
        get() = actions

    override fun onRestorePurchasesClicked() {
        viewModelScope.launch {
            // onCompletion runs whether the flow finishes or fails, so the loading flag is cleared
            // in both cases.
            productRepository.restorePurchases()
                .onStart { _isLoading.value = true }
                .catchErrors {
                    onEach(RestorePurchaseErrorHandler(this@ProDetailsViewModelImpl))
                    setRetry(retryId, RetryRestorePurchaseCoroutine(this@ProDetailsViewModelImpl))
                }
                .onCompletion { _isLoading.value = false }
                .onEach { result ->
                    result.user?.let { userRepository.saveUser(it) }
                }.map { result ->
                    NavAction.NavigateToInfo(
                        InfoType.RestorePurchaseSuccess(result.message)
                    )
                }
                .collect {
                    actions.send(it)
                }
        }
    }
}
