/*
 * Runs a sales screen. The first mode passed to setMode decides where the sales info comes from.
 * That info is published in salesInfo and reported to analytics once. Taps become SalesAction
 * events sent through actions. Restoring purchases runs a repository flow that sets isLoading
 * while it runs, routes errors through RestoreErrorFilter and a retry handler, and maps each
 * result to an action. No sales info loads until setMode is called.
 */
package app.billing.sales2

import app.base.BaseViewModelImpl
import app.billing.ProductRepository
import app.crashlytics.ExceptionRecorder
import app.user.repository.UserRepository
import analytics.AnalyticsEvent.SalesCtaEvent
import analytics.AnalyticsEvent.SalesShownEvent
import analytics.AnalyticsEvent.SalesShownEvent.SalesPaywallPosition
import analytics.DataStore
import androidx.lifecycle.viewModelScope
import com.belriria.student.feature.billing.info.InfoType
import com.belriria.student.model.billing.sales.SalesInfo
import com.belriria.student.model.billing.sales.SalesMode
import com.belriria.student.model.billing.sales.SalesPosition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import notification.NotificationRepository
import subscription.SubscriptionRepository
import action.EventChannelFactory

class SalesViewModelImpl(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
    private val productRepository: ProductRepository,
    internal val subscriptionRepository: SubscriptionRepository,
    internal val notificationRepository: NotificationRepository,
    private val coroutineScope: CoroutineScope,
    private val termsAndConditionsUrl: String,
    private val privacyPolicyUrl: String,
    private val analytics: DataStore,
) : BaseViewModelImpl(crashlytics, userRepository), SalesView {

    override val actions = EventChannelFactory.create<SalesAction>(this)

    /**
     * True only when the observed user exists and is not pro. A null user, or no value yet, gives
     * false.
     */
    val isRestorePurchaseAvailable = userRepository.observeUser(100).map { it?.isPro == false }
        .stateIn(viewModelScope, whileViewSubscribed, false)

    private val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading.asStateFlow()

    override fun observeIsLoading() = isLoading

    /**
     * Returns the same flow as observeIsLoading, so a restore in progress also counts as
     * purchasing.
     */
    override fun observeIsPurchasing() = isLoading

    internal val _salesInfo = MutableStateFlow<SalesInfo?>(null)
    override val salesInfo = _salesInfo.asStateFlow()

    /**
     * Values set after the first non-null mode are ignored, because firstMode takes only one.
     */
    private val mode = MutableStateFlow<SalesMode?>(null)

    // Only the first mode that is set gets handled
    private val firstMode: Flow<SalesMode> = mode.filterNotNull().take(1)

    init {
        viewModelScope.launch {
            firstMode.collectLatest { mode ->
                when (mode) {
                    is SalesMode.FetchByPosition -> {
                        viewModelScope.launch {
                            // If the flow completes without a value, firstOrNull gives null.
                            // salesInfo then stays null and the analytics event reports
                            // NOT_LOADED.
                            val salesInfo = subscriptionRepository.getSales(mode.position).catchErrors {}.firstOrNull()
                            _salesInfo.value = salesInfo
                            emitSalesEvent(salesInfo)
                        }
                    }
                    is SalesMode.Preloaded -> {
                        _salesInfo.value = mode.salesInfo
                        emitSalesEvent(mode.salesInfo)
                        // Runs in the injected coroutineScope instead of viewModelScope, so
                        // marking the notification read is not tied to this view model's lifetime.
                        mode.salesInfo.notificationId?.let { openNotification(it) }
                    }
                }
            }
        }
    }

    private fun openNotification(notificationId: Long) {
        coroutineScope.launch {
            notificationRepository.readNotification(notificationId).catchErrors {}.collect {}
        }
    }

    internal suspend fun emitSalesEvent(salesInfo: SalesInfo?) {
        // Uses the trial flag from the sales info. When there is no sales info, it suspends to
        // read the user's hasTrialPeriod instead.
        val hasTrial = (salesInfo?.userHasTrial ?: userRepository.getUser().hasTrialPeriod)
        analytics.insert(
            SalesShownEvent(
                position = salesInfo?.let {
                    // Maps screen positions to analytics positions. For example, NO_MORE_TIME
                    // becomes TIMER_EXPIRED and LOCKED_CONTENT becomes LOCKED. Unlisted positions
                    // fall back to SHOP, and null sales info gives NOT_LOADED.
                    when (it.salesPosition) {
                        SalesPosition.WEEKEND -> SalesPaywallPosition.WEEKEND
                        SalesPosition.ONBOARDING -> SalesPaywallPosition.ONBOARDING
                        SalesPosition.ESP_ONBOARDING -> SalesPaywallPosition.ESP_ONBOARDING
                        SalesPosition.NO_MORE_TIME -> SalesPaywallPosition.TIMER_EXPIRED
                        SalesPosition.LOCKED_CONTENT -> SalesPaywallPosition.LOCKED
                        SalesPosition.LEVEL_UP -> SalesPaywallPosition.LEVEL_UP
                        else -> SalesPaywallPosition.SHOP
                    }
                } ?: SalesPaywallPosition.NOT_LOADED,
                hasTrial = hasTrial
            )
        )
    }

    override fun setMode(mode: SalesMode) {
        this.mode.value = mode
    }

    override fun onTermsClicked() {
        actions.send(SalesAction.OpenUrlAction(termsAndConditionsUrl))
    }

    override fun onBackPressed() = onClose()

    override fun setInstruction(infoType: InfoType) {
        // Only a successful restore closes the screen; every other info type is ignored.
        if (infoType is InfoType.RestorePurchaseSuccess) actions.send(SalesAction.CloseAction)
    }

    override fun onRestorePurchases() {
        // The order matters. onStart turns loading on before the restore starts. onCompletion
        // comes after error handling, so loading is reset on success, error or cancellation.
        // Results reach the saver and the result mapping only after that, and each mapped action
        // is sent to actions.
        viewModelScope.launch {
            productRepository.restorePurchases()
                .onStart { _isLoading.value = true }
                .catchErrors {
                    onEach(RestoreErrorFilter(this@SalesViewModelImpl))
                    // A retry calls onRestorePurchases again, which launches a fresh pipeline and
                    // sets loading again.
                    setRetry(retryId, RestoreErrorHandler(this@SalesViewModelImpl))
                }
                .onCompletion { _isLoading.value = false }
                .onEach(RestorePurchaseSaver(this@SalesViewModelImpl))
                .mapLatest(RestorePurchaseResult())
                .collect(ChannelSendCollector(actions))
        }
    }

    fun onPrivacyPolicyClicked() {
        actions.send(SalesAction.OpenUrlAction(privacyPolicyUrl))
    }

    override fun onClose() {
        analytics.insert(
            SalesCtaEvent(
                type = SalesCtaEvent.SalesCtaType.SALES_SCREEN_CLOSE,
            )
        )
        // The close event goes to analytics before the screen is asked to close.
        actions.send(SalesAction.CloseAction)
    }

    override fun onPurchaseClicked() {
        viewModelScope.launch {
            analytics.insert(
                SalesCtaEvent(
                    type = SalesCtaEvent.SalesCtaType.SALES_SCREEN_CTA,
                )
            )
            // salesInfo is a StateFlow, so first returns the current value at once. A null value
            // falls back to SHOP.
            val salesPosition = salesInfo.first()?.salesPosition ?: SalesPosition.SHOP
            actions.send(
                if (salesInfo.filterNotNull().first().userHasTrial) {
                    SalesAction.ProWithTrialAction(salesPosition)
                } else {
                    SalesAction.ProWithoutTrialAction(salesPosition)
                }
            )
        }
    }

}
