/*
 * Builds a UserInputViewModel from four injected providers plus a text input state that it creates
 * itself.
 */
package app.speech.input

import app.crashlytics.ExceptionRecorder
import app.di.ChatbotRepository
import app.di.internal.Factory
import app.user.repository.UserRepository
import input.cursor.TextInputStateImpl
import javax.inject.Provider
import speech.engine.SpeechRecognizerAdapter

/** Dagger factory of the chat's text/voice input view model ([UserInputViewModel]). */
class ChatbotUseCase(
    private val crashlyticsProvider: Provider<ExceptionRecorder>,
    private val userRepositoryProvider: Provider<UserRepository>,
    private val specialCharactersProvider: Provider<ChatbotRepository>,
    private val speechRecognizerAdapterProvider: Provider<SpeechRecognizerAdapter>
) : Factory<UserInputViewModel> {

    /**
     * TextInputStateImpl is constructed here rather than injected, so each view model this factory
     * returns has its own input state.
     */
    override fun get(): UserInputViewModel = UserInputViewModel(
        crashlyticsProvider.get(),
        userRepositoryProvider.get(),
        specialCharactersProvider.get(),
        speechRecognizerAdapterProvider.get(),
        TextInputStateImpl()
    )
}
