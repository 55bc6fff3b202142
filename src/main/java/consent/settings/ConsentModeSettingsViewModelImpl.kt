/*
 * Keeps the analytical and marketing consent flags in memory and shows them as a three-item
 * settings list that is rebuilt whenever either flag changes. At startup it reads both flags once
 * from the user settings repository. Toggle callbacks then change only the in-memory flags. On
 * save it writes both flags back while showing a loading state, and sends Close for each value the
 * write emits. If the write fails, it registers a retry handler that runs the save again.
 */
package consent.settings

import androidx.lifecycle.viewModelScope
import action.ActionChannel
import action.EventChannelFactory
import app.base.BaseViewModelImpl
import app.crashlytics.ExceptionRecorder
import app.di.usersettings.UserSettingKey
import app.di.usersettings.UserSettingsRepository
import app.list.item.DividerItem
import app.list.item.DividerStyle
import app.list.item.SettingsAction
import app.list.item.SettingsListItem
import app.user.repository.UserRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ConsentModeSettingsViewModelImpl(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
    private val userSettingsRepository: UserSettingsRepository,
) : BaseViewModelImpl(crashlytics, userRepository),
    ConsentModeSettingsViewModel {
    /**
     * The fragment's subscriber collects this channel; actionEvents returns the same instance
     * typed as ActionChannel.
     */
    override val actions = EventChannelFactory.create<ConsentModeAction>(this)
    val actionEvents: ActionChannel<ConsentModeAction>
        get() = actions

    private val _isLoading = MutableStateFlow(false)
    override val isLoading = _isLoading.asStateFlow()

    /**
     * Both flags stay false until the startup read assigns the stored values.
     */
    private val isAnalyticalConsentAccepted = MutableStateFlow(false)
    private val isMarketingConsentAccepted = MutableStateFlow(false)

    /**
     * For example, analytical true and marketing false gives [AnalyticalConsent(true), divider,
     * MarketingConsent(false)]. Until the first combination the list is empty.
     */
    override val items: StateFlow<List<SettingsListItem>> = combine(
        isAnalyticalConsentAccepted,
        isMarketingConsentAccepted,
    ) { analytical, marketing ->
        listOf(
            SettingsAction.AnalyticalConsent(analytical),
            DividerItem(DividerStyle.MENU),
            SettingsAction.MarketingConsent(marketing),
        )
    }.stateIn(viewModelScope, whileViewSubscribed, emptyList())

    override fun onSaveButtonClicked() {
        viewModelScope.launch {
            // Both flags are read with first() when the coroutine starts, so a toggle made after
            // this point is not part of this save.
            userSettingsRepository.observeSettings(
                mapOf(
                    UserSettingKey.ANALYTICAL_CONSENT_ACCEPTED to isAnalyticalConsentAccepted.first(),
                    UserSettingKey.MARKETING_CONSENT_ACCEPTED to isMarketingConsentAccepted.first(),
                )
            )
                .onStart { _isLoading.value = true }
                .catchErrors { setRetry(retryId, RetrySaveHandler(this@ConsentModeSettingsViewModelImpl)) }
                .onCompletion { _isLoading.value = false }
                .collect {
                    // Sent for each value the save flow emits; the subscriber closes the bottom
                    // sheet in response.
                    actions.send(ConsentModeAction.Close)
                }
        }
    }

    override fun onChatbotToggled(
        settingsListItem: SettingsAction,
        enabled: Boolean,
    ) {
        viewModelScope.launch {
            when (settingsListItem) {
                is SettingsAction.AnalyticalConsent -> {
                    // A StateFlow already ignores a value equal to its current one, so this check
                    // only skips a redundant assignment.
                    if (isAnalyticalConsentAccepted.first() != enabled) {
                        isAnalyticalConsentAccepted.value = enabled
                    }
                }

                is SettingsAction.MarketingConsent -> {
                    if (isMarketingConsentAccepted.first() != enabled) {
                        isMarketingConsentAccepted.value = enabled
                    }
                }

                else -> {
                    // This is thrown inside the launched coroutine, so it never reaches the caller
                    // of onChatbotToggled.
                    throw IllegalArgumentException("Setting item ${settingsListItem::class} not handled in ConsentModeSettingsViewModel")
                }
            }
        }
    }

    init {
        // Reads each stored flag once, using only the first emitted value and false as the
        // default, analytical first and then marketing.
        viewModelScope.launch {
            isAnalyticalConsentAccepted.value = userSettingsRepository.getSetting(
                UserSettingKey.ANALYTICAL_CONSENT_ACCEPTED,
                defaultValue = false,
            ).first()
            isMarketingConsentAccepted.value =
                userSettingsRepository.getSetting(UserSettingKey.MARKETING_CONSENT_ACCEPTED, false)
                    .first()
        }
    }
}
