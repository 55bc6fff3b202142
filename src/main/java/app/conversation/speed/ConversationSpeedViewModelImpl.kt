/*
 * Backs a conversation speed picker: once a chatbot is selected, it loads that language's saved
 * speed setting, offers speed options built from it, lets the user pick and preview speeds, and
 * saves the choice on close. The selected chatbot and the current speed mode live in two state
 * flows. The option list, the settings collector, saving and previews all wait for the first
 * non-null chatbot, so selectChatbot must be called first. A preview speaks a language-specific
 * sample sentence at the option's speed and plays the audio, and on failure registers a handler
 * that replays the same option.
 */
package app.conversation.speed

import androidx.lifecycle.viewModelScope
import app.audio.playback.AudioPlayer
import app.base.BaseViewModelImpl
import app.crashlytics.ExceptionRecorder
import action.ActionChannel
import action.EventChannel
import resources.ResourceProvider
import app.settings.AppSettingsRepository
import app.settings2.AppSettings
import app.user.repository.UserRepository
import com.belriria.student.R
import com.belriria.student.feature.dashboard.learning.chatbot.Chatbot
import com.belriria.student.model.core.LanguageRes
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import texttospeech.TextToSpeechAdapter

@HiltViewModel
class ConversationSpeedViewModelImpl @Inject constructor(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
    private val appSettingsRepository: AppSettingsRepository,
    private val textToSpeechAdapter: TextToSpeechAdapter,
    private val audioPlayer: AudioPlayer,
    private val resourceProvider: ResourceProvider
) : BaseViewModelImpl(crashlytics, userRepository), ConversationSpeedViewModel {

    override val actions: ActionChannel<ConversationSpeedAction> = EventChannel(this)

    /**
     * Starts at the default mode, then is replaced by the stored setting once it loads and by
     * selectSpeed when the user picks one.
     */
    private val conversationSpeedMode = MutableStateFlow(AppSettings.AppSettingsUpdate.DEFAULT)

    private val chatbot = MutableStateFlow<Chatbot?>(null)

    override fun selectChatbot(chatbot: Chatbot) {
        this.chatbot.value = chatbot
    }

    /**
     * Stays an empty list until a chatbot is selected, then rebuilds on each mode change: five
     * options, or four for a special course, each carrying the current mode.
     */
    override val speedOptions: StateFlow<List<SpeedOption>> = chatbot.filterNotNull()
        .combine(conversationSpeedMode) { chatbot, speedMode ->
            buildList<SpeedOption> {
                // Special courses offer no default speed option
                if (!chatbot.targetLanguage.isSpecialCourse) {
                    add(SpeedOption.Default(speedMode))
                }

                add(SpeedOption.Slow(speedMode))
                add(SpeedOption.Normal(speedMode))
                add(SpeedOption.Fast(speedMode))
                add(SpeedOption.VeryFast(speedMode))
            }
        }
        .stateIn(viewModelScope, whileViewSubscribed, emptyList())

    init {
        viewModelScope.launch {
            // Only the first selected chatbot's language is watched, and each emission of the
            // stored setting overwrites any selection not yet saved.
            appSettingsRepository.getLanguageSettingsFlow(chatbot.filterNotNull().first().targetLanguage)
                .collectLatest { conversationSpeedMode.value = it }
        }
    }

    override fun onClose() {
        viewModelScope.launch {
            // Close is sent only after the setting has been written under the language code.
            appSettingsRepository.updateSetting(chatbot.filterNotNull().first().targetLanguage.code, conversationSpeedMode.value)
            actions.send(ConversationSpeedAction.Close)
        }
    }

    override fun reset() {
        audioPlayer.stop()
    }

    override fun selectSpeed(conversationSpeedItem: SpeedOption) {
        conversationSpeedMode.value = conversationSpeedItem.speedMode
    }

    override fun previewSpeed(item: SpeedOption) = onPlaySoundButtonClicked(item)

    fun onPlaySoundButtonClicked(conversationSpeedItem: SpeedOption) {
        // Options without a play button are ignored.
        if (!conversationSpeedItem.hasPlayButton) return

        viewModelScope.launch {
            val chatbot = this@ConversationSpeedViewModelImpl.chatbot.filterNotNull().first()
            val targetLanguage = chatbot.targetLanguage
            // Any parent language not listed here throws, so no sample is spoken.
            val targetLanguageRes = when (targetLanguage?.parentLanguageRes) {
                LanguageRes.HU -> R.string.chatbot_sample_text_hungarian
                LanguageRes.EN -> R.string.chatbot_sample_text_english
                LanguageRes.FR -> R.string.chatbot_sample_text_french
                LanguageRes.ES -> R.string.chatbot_sample_text_spanish
                LanguageRes.DE -> R.string.chatbot_sample_text_german
                else -> throw IllegalArgumentException("There is no chatbot sample text for this language: ${targetLanguage?.parentLanguageRes}")
            }
            val sampleText = resourceProvider.getString(targetLanguageRes)

            // Each audio value the adapter emits is passed to the player; on an error, the
            // registered handler calls onPlaySoundButtonClicked again with the same option.
            textToSpeechAdapter.speak(sampleText, conversationSpeedItem.speedMode.toSpeed(), chatbot)
                .catchErrors { setRetry("onPlaySoundButtonClicked", PlaySoundErrorHandler(this@ConversationSpeedViewModelImpl, conversationSpeedItem)) }
                .collect { audioPlayer.play(it, true) }
        }
    }
}
