/*
 * Drives the screen from the shop mode and the user's promotion, sending actions through an event
 * channel. Both mode checks suspend until setMode supplies a non-null mode, so before that no
 * back-navigation action or onboarding event is produced.
 */
package norririo

import action.EventChannelFactory
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModelImpl
import app.base.getWhileViewSubscribed
import app.crashlytics.ExceptionRecorder
import app.event.bus.ClassroomEvent
import app.event.bus.EventBus
import app.user.repository.UserRepository
import com.belriria.student.feature.billing.parent.ShopActivityMode
import com.belriria.student.model.billing.Product
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class NorriRioViewModelImpl(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
    private val eventBus: EventBus,
) : BaseViewModelImpl(crashlytics, userRepository), NorriRioViewModel {

    override val actions = EventChannelFactory.create<NorriRioAction>(this)

    private val _mode = MutableStateFlow<ShopActivityMode?>(null)

    /**
     * Users without a promotion product are skipped rather than mapped to null, so the flow keeps
     * its last product; it starts as null.
     */
    override val product: StateFlow<Product?> = userRepository.observeUser(100L).mapNotNull { user ->
        user?.subscriptionState?.promotion?.bestDealProduct
    }.stateIn(viewModelScope, getWhileViewSubscribed(), null)

    init {
        viewModelScope.launch {
            // Runs once, for the first non-null mode; a later setMode does not send the action
            // again.
            if (_mode.filterNotNull().first() == ShopActivityMode.ONBOARDING) {
                actions.send(NorriRioAction.DisableBackNavigationAction)
            }
        }
    }

    override fun setMode(mode: ShopActivityMode) {
        _mode.value = mode
    }

    override fun onContinueClicked() {
        // CloseAction goes out at once; the onboarding event below follows only once a mode is
        // known.
        actions.send(NorriRioAction.CloseAction)

        viewModelScope.launch {
            if (_mode.filterNotNull().first() == ShopActivityMode.ONBOARDING) {
                eventBus.emit(ClassroomEvent.NavigateToOnboardingItemContainerOrDashboard)
            }
        }
    }
}
