/*
 * Drives an onboarding sales screen by sending one-off navigation and loading events through its
 * action channel, while exposing the selected product and a purchase-in-progress flag as state
 * flows. A lesson type set through playIntroLesson passes through a null-filtering, de-duplicated
 * stream into handleLessonType, which starts a lesson or placement test or hides the loading
 * screen. Purchase and restore flows run in viewModelScope and hand their results to helper
 * collectors and handlers that receive this view model.
 */
package app.onboarding2

import android.app.Activity
import analytics.DataStore
import androidx.lifecycle.viewModelScope
import action.ActionChannel
import action.EventChannelFactory
import app.base.BaseViewModelImpl
import app.billing.ProductRepository
import app.crashlytics.ExceptionRecorder
import app.settings.AppSettingsRepository
import app.user.repository.UserRepository
import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import com.belriria.student.model.billing.Product
import com.belriria.student.model.core.LessonType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class OnboardingSalesViewModelImpl(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
    internal val productRepository: ProductRepository,
    internal val analytics: DataStore,
    internal val appSettingsRepository: AppSettingsRepository
) : BaseViewModelImpl(crashlytics, userRepository), OnboardingSalesView {
    /**
     * Starts as null, so nothing is handled until playIntroLesson sets a value; the derived flow
     * skips that null, and setting the same type twice in a row is handled only once.
     */
    private val lessonTypeArgument = MutableStateFlow<LessonType?>(null)
    internal val lessonType = lessonTypeArgument.filterNotNull().distinctUntilChanged()
    override val actions = EventChannelFactory.create<OnboardingSalesEvent>(this)
    /**
     * Internal so the helper classes can write it; here it is set to true only when a restore
     * starts and back to false by showError.
     */
    internal val _isPurchaseInProgress = MutableStateFlow(false)
    private val isPurchaseInProgress = _isPurchaseInProgress.asStateFlow()
    internal val _product = MutableStateFlow<Product?>(null)
    private val product = _product.asStateFlow()

    /* This should always be collected to promptly reflect on the Pro Status of a User */
    internal val isUserPro =
        ProStatusFlow(userRepository.observeUser(100L).filterNotNull())
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Order matters: the lesson-type collector and price loader run in their own coroutines, and
     * ShowLoadingScreen is sent last, keeping the screen loading until handleLessonType or
     * setProgress sends HideLoadingScreen.
     */
    init {
        viewModelScope.launch {
            lessonType.collect {
                handleLessonType(it)
            }
        }
        viewModelScope.launch {
            HighlightedPriceLoader(this@OnboardingSalesViewModelImpl)(this)
        }
        actions.trySend(OnboardingSalesEvent.ShowLoadingScreen)
    }

    /**
     * An onboarding lesson with a stored id starts that lesson; without an id, setProgress(null)
     * only hides the loading screen. Any type other than the two handled throws, ending the init
     * collector.
     */
    private suspend fun handleLessonType(it: LessonType) {
        val localUser = userRepository.getUser()
        val onboardingLessonId = localUser.onboardingLessonId
        when (it) {
            LessonType.ONBOARDING_LESSON -> {
                if (onboardingLessonId != null) {
                    actions.trySend(
                        OnboardingSalesEvent.StartOnboardingLesson(
                            LessonArguments(
                                lessonId = localUser.onboardingLessonId,
                                lessonType = LessonType.ONBOARDING_LESSON,
                            )
                        )
                    )
                } else {
                    setProgress(null)
                }
            }

            LessonType.PLACEMENT_TEST -> {
                actions.trySend(
                    OnboardingSalesEvent.StartPlacementTest(
                        LessonArguments(
                            lessonType = LessonType.PLACEMENT_TEST,
                        )
                    )
                )
            }

            else -> throw IllegalArgumentException("Invalid intro lesson type: $it")
        }
    }

    /**
     * Suspends until a product is selected, so calling it before products load waits rather than
     * failing.
     */
    override fun launchBillingFlow(activity: Activity) {
        viewModelScope.launch {
            val product = observeSelectedProduct().filterNotNull().first()
            val productId = product.storeId
            productRepository.launchPurchaseFlow(activity, productId)
                .catchErrors {
                    showError()
                    if (isUserPro.value) {
                        actions.trySend(OnboardingSalesEvent.NavigateToDashboard)
                    }
                }.collect(ProductVerifyCollector(this@OnboardingSalesViewModelImpl))
        }
    }


    override fun observeLoading(): StateFlow<Boolean> = isPurchaseInProgress

    override fun showError() {
        _isPurchaseInProgress.value = false
    }

    fun openShop() {
        actions.trySend(OnboardingSalesEvent.NavigateToShop)
    }

    override fun observeSelectedProduct(): StateFlow<Product?> = product

    /**
     * Does nothing for users who are not pro.
     */
    override fun navigateToDashboard() {
        viewModelScope.launch {
            if (isUserPro.value) {
                actions.trySend(OnboardingSalesEvent.NavigateToDashboard)
            }
        }

    }

    /**
     * Users flagged as unknown time travellers go to third-party login instead of the dashboard.
     */
    override fun dismiss() {
        viewModelScope.launch {
            actions.trySend(
                if (userRepository.getUser().isUnknownTimeTraveller)
                    OnboardingSalesEvent.NavigateToThirdPartyLogin
                else
                    OnboardingSalesEvent.NavigateToDashboard
            )
        }
    }

    /**
     * Each restored value is saved and mapped to an event sent on actions; mapLatest cancels an
     * unfinished mapping when a newer value arrives.
     */
    override fun showIntro() {
        viewModelScope.launch {
            productRepository.restorePurchases()
                .onStart { _isPurchaseInProgress.value = true }
                .catchErrors { showError() }
                .onCompletion(RestorePurchaseErrorHandler(this@OnboardingSalesViewModelImpl))
                .onEach(RestorePurchaseUserSaver(this@OnboardingSalesViewModelImpl))
                .mapLatest(RestorePurchaseSuccessMapper())
                .collect(ChannelSendCollector(actions))
        }
    }

    override fun playIntroLesson(lessonType: LessonType) {
        this.lessonTypeArgument.value = lessonType
    }

    override fun restoreState() {
        actions.trySend(OnboardingSalesEvent.NavigateToDashboard)
    }

    /**
     * Always hides the loading screen; the level is updated only for a non-null progress, and its
     * errors are swallowed.
     */
    override fun setProgress(progress: Int?) {
        actions.trySend(OnboardingSalesEvent.HideLoadingScreen)
        viewModelScope.launch {
            progress?.let {
                userRepository.updateLevel(it).catchErrors {

                }.collect()
            }
        }
    }
}
