/*
 * Builds a ChatbotViewModelImpl each time get is called, drawing thirteen dependencies from
 * injected providers. Most are passed straight through. Two arguments are derived: a flow of the
 * current chatbot, taken from the shared lesson view model's lesson state through
 * IntroLessonTypeSwitchFlow and ChatbotCollector with nulls dropped, and a one-value flow of the
 * user's source language code. The user repository is fetched once and shared by the view model
 * and the language flow.
 */
package app.chatbot

import app.audio.playback.AudioPlayer
import app.chatbot.answers.ChatbotState
import app.crashlytics.ExceptionRecorder
import app.di.internal.Factory
import app.di.translation.TranslationService
import app.di.usersettings.UserSettingsRepository
import app.drariria.ChatbotCollector
import app.lesson.action.LessonViewModel
import app.settings.AppSettingsRepository
import app.settings.IntroLessonTypeSwitchFlow
import app.speech.input.SpeechInputView
import app.user.repository.UserRepository
import haptics.Vibrator2
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotViewModelImpl
import javax.inject.Provider
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import permission.PermissionRequester
import pronunciation.PronunciationViewModel
import texttospeech.TextToSpeechAdapter

/**
 * Dagger factory of [ChatbotViewModelImpl]: the chatbot comes from the lesson the shared (activity) view model
 * holds, messages are translated into the user's own (source) language.
 */
class ChatbotViewModel internal constructor(
    private val crashlyticsProvider: Provider<ExceptionRecorder>,
    private val userRepositoryProvider: Provider<UserRepository>,
    private val translationServiceFactoryProvider: Provider<TranslationService.TranslationServiceFactory>,
    private val permissionsProvider: Provider<PermissionRequester>,
    private val speechInputProvider: Provider<SpeechInputView>,
    private val textToSpeechProvider: Provider<TextToSpeechAdapter>,
    private val audioPlayerProvider: Provider<AudioPlayer>,
    private val userSettingsRepositoryProvider: Provider<UserSettingsRepository>,
    private val sharedViewModelProvider: Provider<LessonViewModel>,
    private val pronunciationViewModelProvider: Provider<PronunciationViewModel>,
    private val answerFactoryProvider: Provider<ChatbotState.ChatbotAnswerFactory>,
    private val vibratorProvider: Provider<Vibrator2>,
    private val appSettingsRepositoryProvider: Provider<AppSettingsRepository>
) : Factory<ChatbotViewModelImpl> {

    override fun get(): ChatbotViewModelImpl {
        // Fetched once so that the language flow below uses the same repository instance as the
        // view model.
        val userRepository = userRepositoryProvider.get()
        // The lesson state flow is taken when the view model is built; the chatbot flow passed
        // below derives from it.
        val lessonState = sharedViewModelProvider.get().observeLessonState()
        // The arguments follow the order of ChatbotViewModelImpl's constructor. The language flow
        // calls getUser each time it is collected and emits one code; a user without a source
        // language yields an empty code.
        return ChatbotViewModelImpl(
            crashlyticsProvider.get(),
            userRepository,
            translationServiceFactoryProvider.get(),
            permissionsProvider.get(),
            speechInputProvider.get(),
            textToSpeechProvider.get(),
            audioPlayerProvider.get(),
            userSettingsRepositoryProvider.get(),
            ChatbotCollector(IntroLessonTypeSwitchFlow(lessonState, 1)).filterNotNull(),
            flow { emit(userRepository.getUser().sourceLanguage?.code.orEmpty()) },
            pronunciationViewModelProvider.get(),
            answerFactoryProvider.get(),
            vibratorProvider.get(),
            appSettingsRepositoryProvider.get()
        )
    }
}
