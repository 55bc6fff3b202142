/*
 * Builds the settings rows from the session user and the slow-audio setting, and turns each row
 * tap into an AppModule action on the action channel. The session user is collected eagerly into a
 * state flow so that taps can read its latest value synchronously. The row list is rebuilt
 * whenever the user or the setting changes. Restoring a purchase and switching slow audio run in
 * viewModelScope; if the switch fails, a retry handler is registered.
 */
package app.settings.actions

import action.ActionChannel
import action.EventChannelFactory
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModelImpl
import app.billing.ProductRepository
import app.clipboard.ClipboardManager
import app.crashlytics.ExceptionRecorder
import app.di.usersettings.UserSettingKey
import app.di.usersettings.UserSettingsRepository
import app.list.item.ImpressumItem
import app.list.item.SettingsAction
import app.list.item.SettingsAuthenticationItem
import app.list.item.SettingsListItem
import app.list.item.SlowAudioScope
import app.model.Environment
import app.onboarding.thirdpartylogin.authButtonItems
import app.user.repository.UserRepository
import com.belriria.student.feature.billing.info.InfoType
import com.belriria.student.feature.choice_dialog.ChoiceType
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The settings list: the login buttons for a user without an account, the purchase, classroom, privacy, help and
 * profile rows (the debug row outside production) and the impressum; a tap on a row sends its [AppModule] action.
 */
class SettingsViewModelImpl(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
    private val userSettingsRepository: UserSettingsRepository,
    private val flavor: Environment,
    private val clipboardManager: ClipboardManager,
    val purchaseRepository: ProductRepository,
    private val termsAndConditionsUrl: String,
    private val privacyPolicyUrl: String,
    private val publicAdministrationTaCUrl: String,
    private val publicAdministrationPPUrl: String,
) : BaseViewModelImpl(crashlytics, userRepository), SettingsViewModel {

    /**
     * Both events and actions refer to this same channel.
     */
    override val actions = EventChannelFactory.create<AppModule>(this)
    val events: ActionChannel<AppModule>
        get() = actions

    val isLoading = MutableStateFlow(false)

    /**
     * Starts as null, so until the first session value arrives the login, pro details and logout
     * rows are hidden, and taps see no user.
     */
    private val user = userRepository.observeSession().stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * A null user counts as not pro.
     */
    private val isProFlow = user.map { it?.isPro == true }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * listOfNotNull drops each row whose takeIf condition failed and keeps the remaining rows in
     * their listed order. For example, a registered pro user in production gets pro details and
     * logout but no login buttons or debug row. The login button labels use the device language at
     * the moment the list is rebuilt.
     */
    private val items = combine(
        user,
        userSettingsRepository.getSetting(UserSettingKey.SLOW_AUDIO_PLAYBACK, false),
    ) { user, slowAudio ->
        listOfNotNull(
            SettingsAuthenticationItem(authButtonItems(Locale.getDefault().language)).takeIf { user?.isRegistered == false },
            SettingsAction.ProDetails.takeIf { user?.isPro == true },
            SettingsAction.RestorePurchase,
            SettingsAction.JoinToClassroomClass,
            SettingsAction.SlowAudio(slowAudio, SlowAudioScope.SETTINGS),
            SettingsAction.ConsentMode,
            SettingsAction.ShopFaqProVsFreeDifferences,
            SettingsAction.ShopFaq7DayTrial,
            SettingsAction.ShopFaqLearnOnMultipleDevices,
            SettingsAction.ShopFaqGiftPro,
            SettingsAction.ShopFaqWhyChooseBelririaPro,
            SettingsAction.RateUs,
            SettingsAction.LikeOnFacebook,
            SettingsAction.PrivacyPolicy,
            SettingsAction.Terms,
            SettingsAction.ClearCache,
            SettingsAction.DebugUi.takeIf { flavor != Environment.PROD },
            SettingsAction.Logout.takeIf { user?.isRegistered == true },
            SettingsAction.DeleteProfile,
            ImpressumItem,
        )
    }.stateIn(viewModelScope, whileViewSubscribed, emptyList())

    override fun observeSettingsItems(): StateFlow<List<SettingsListItem>> = items

    override fun observeProStatus(): StateFlow<Boolean> = isProFlow

    override fun onSettingsOpened() {
    }

    override fun onScreenLeft() {
    }

    override fun onItemClicked(item: SettingsListItem) {
        // Takes a snapshot of the cached user for this tap; it is null until the session flow has
        // emitted.
        val user = user.value
        // A null user counts as not a member, so the standard URLs are used.
        val isPublicAdministration = user?.isPublicAdministrationMember == true
        // SlowAudio switches by inverting its current state and going through onChatbotToggled.
        // Items not listed here, such as the authentication row, reach else and do nothing.
        when (item) {
            SettingsAction.ProDetails -> actions.send(AppModule.NavigateToPaywall)
            // RestorePurchaseAction, built with this view model, runs as the coroutine body in
            // viewModelScope.
            SettingsAction.RestorePurchase -> viewModelScope.launch(block = RestorePurchaseAction(this))
            SettingsAction.JoinToClassroomClass -> actions.send(AppModule.ReturnFinishedResult)
            is SettingsAction.SlowAudio -> onChatbotToggled(item, !item.isEnabled)
            SettingsAction.ConsentMode -> actions.send(AppModule.ShowPolicy)
            SettingsAction.ShopFaqProVsFreeDifferences -> actions.send(AppModule.ShowInfo(InfoType.FaqProVsFreeDifferences))
            SettingsAction.ShopFaq7DayTrial -> actions.send(AppModule.ShowInfo(InfoType.Faq7DayTrial))
            SettingsAction.ShopFaqLearnOnMultipleDevices -> actions.send(AppModule.ShowInfo(InfoType.FaqLearnOnMultipleDevices))
            SettingsAction.ShopFaqGiftPro -> actions.send(AppModule.ShowInfo(InfoType.FaqGiftPro))
            SettingsAction.ShopFaqWhyChooseBelririaPro -> actions.send(AppModule.ShowInfo(InfoType.FaqWhyChooseBelririaPro))
            SettingsAction.RateUs -> actions.send(AppModule.OpenStore)
            SettingsAction.LikeOnFacebook -> actions.send(AppModule.OpenFacebook)
            // A public administration member opens publicAdministrationPPUrl; everyone else opens
            // privacyPolicyUrl. The terms row follows the same rule.
            SettingsAction.PrivacyPolicy ->
                actions.send(AppModule.ShowExternalUrl(if (isPublicAdministration) publicAdministrationPPUrl else privacyPolicyUrl))
            SettingsAction.Terms ->
                actions.send(AppModule.ShowExternalUrl(if (isPublicAdministration) publicAdministrationTaCUrl else termsAndConditionsUrl))
            SettingsAction.ClearCache -> actions.send(AppModule.NavigateToChoice(ChoiceType.ClearCache))
            SettingsAction.DebugUi -> actions.send(AppModule.OpenDebug)
            SettingsAction.Logout -> actions.send(AppModule.NavigateToChoice(ChoiceType.Logout))
            // The delete choice carries whether the user is pro; a null user gives false.
            SettingsAction.DeleteProfile -> actions.send(AppModule.NavigateToChoice(ChoiceType.DeleteUser(user?.isPro == true)))
            ImpressumItem -> {
                // With no session user, the copied text is the string "null".
                clipboardManager.copyToClipboard("user id", user?.id.toString())
                actions.send(AppModule.ShowToast)
            }
            else -> Unit
        }
    }

    /**
     * A retry runs the restore purchase action again in a new coroutine.
     */
    override fun onRetryClicked() {
        viewModelScope.launch(block = RestorePurchaseAction(this))
    }

    /**
     * Called both for a tap on the SlowAudio row and directly from the switch binding with the new
     * checked state. Other action types launch a coroutine that does nothing.
     */
    override fun onChatbotToggled(action: SettingsAction, enabled: Boolean) {
        viewModelScope.launch {
            if (action is SettingsAction.SlowAudio) {
                // The settings flow is collected to completion inside the launched coroutine. On
                // error, a SwitchStateErrorHandler holding the action and the intended state is
                // registered under retryId.
                userSettingsRepository.observeSettings(mapOf(UserSettingKey.SLOW_AUDIO_PLAYBACK to enabled))
                    .catchErrors { setRetry(retryId, SwitchStateErrorHandler(this@SettingsViewModelImpl, action, enabled)) }
                    .collect()
            }
        }
    }
}
