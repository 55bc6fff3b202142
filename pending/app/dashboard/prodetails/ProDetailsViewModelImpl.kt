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
    private val productRepository: ProductRepository,
) : BaseViewModelImpl(crashlytics, userRepository), ProDetailsViewModel {

    val actions: ActionChannel<NavAction> = EventChannelFactory.create(this)

    override val isRestorePurchaseAvailable: StateFlow<Boolean> = userRepository
        .observeSettingsValue()
        .stateIn(
            scope = viewModelScope,
            started = sharingStarted,
            initialValue = false
        )

    private val _isLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    override val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _user: MutableStateFlow<User?> = MutableStateFlow(null)
    override val user: StateFlow<User?> = _user.asStateFlow()

    init {
        viewModelScope.launch {
            userRepository.observeUser(100).filterNotNull().collectLatest {
                _user.value = it
                viewModelScope.launch { productPriceCoroutine(productRepository) }
            }
        }
    }

    override fun onScreenShown() {
        actions.send(NavAction.NavigateToShop)
    }

    override fun onUpgradeClicked() {
        actions.send(NavAction.NavigateBack)
    }

    override fun onManagePurchaseButtonClicked() {
        viewModelScope.launch {
            val user = user.filterNotNull().first()
            val payment = user.subscriptionState.payment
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
                payment.product?.storeId?.let {
                    actions.send(NavAction.NavigateToSubscriptions(it))
                }
            }
        }
    }

    override val actionsChannel: ActionChannel<NavAction>
        get() = actions

    override fun onRestorePurchaseButtonClicked() {
        viewModelScope.launch {
            productRepository.trialPeriodAlreadyUsed
                .onStart { _isLoading.value = true }
                .catchErrors {
                    errorHandler = RestorePurchaseErrorHandler(this@ProDetailsViewModelImpl)
                    retry = RetryRestorePurchaseCoroutine(this@ProDetailsViewModelImpl)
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
