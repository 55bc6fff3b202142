/*
 * Assembles everything the chatbot fragment needs, in two stages. Construction runs once per
 * instance. It wraps the bound fragment, feeds a speech use case into a fragment-scoped factory,
 * and builds chatbotInteractor from app-wide providers plus three local ones: shared view model,
 * voice input and answer source. The three local providers do no work until a consumer calls
 * get(). Each inject call then casts its argument to ChatbotFragment, fills its fields from the
 * app component, and resolves both view models through the chatbot module against the
 * constructor's fragment.
 */
package app.di.subcomponents

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelProvider
import app.audio.playback.AudioPlayerViewModelImpl
import app.audio.playback.ExerciseUseCase
import app.audio.playback.SlowAudioPlaybackStrategyImpl
import app.chatbot.ChatbotViewModel
import api.ChatbotApi
import api.DynamicUrlApi
import app.chatbot.answers.DefaultChatbotAnswerFactory
import app.chatbot.repository.AiChatbotRepository
import app.chatbot.repository.StandardChatbotRepository
import resources.ResourceProvider
import app.di.LanguageCharacterProvider
import app.di.factories.ViewModelFactoryWrapper
import app.di.usersettings.UserSettingsRepository
import datetime.DateTimeProvider
import feature.expression.ExpressionViewModelImpl
import feature.expression.FlashCardUseCase
import javax.inject.Provider
import keyboard.KeyboardManager
import pronunciation.PronunciationViewModel
import pronunciation.PronunciationViewModelImpl
import app.di.factories.ChatbotModule2
import app.di.factories.ChatbotPresenterProvider
import app.di.factories.ChatbotViewModelFactory
import app.di.factories.ChatbotViewModelProvider
import app.di.factories.FragmentGlideRequestManagerFactory
import app.di.factories.ImageLoaderModule
import app.di.internal.InstanceFactory
import app.lesson.action.FragmentViewModelFactory
import app.speech.input.ChatbotUseCase
import dagger.internal.Preconditions
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotFragment
import dagger.android.AndroidInjector
import stickyavatar.ChatbotEventLogger

/**
 * fragment is the instance all view-model lookups are scoped to; the object passed to inject only
 * receives fields.
 */
class ChatbotFragmentSubcomponentImpl(
    private val appComponentImpl: AppComponentImpl,
    private val chatbotModule: ChatbotModule2,
    private val imageLoaderModule: ImageLoaderModule,
    private val fragment: ChatbotFragment
) : AndroidInjector<Any> {

    private val chatbotFragmentSubcomponentImpl: ChatbotFragmentSubcomponentImpl = this
    /**
     * Built once in init; every inject call passes this same object to the presenter provider, so
     * all injections through one subcomponent share it.
     */
    val chatbotInteractor: ChatbotViewModel
    /**
     * Read from the app component at construction and used for the shared view model in inject.
     */
    val chatbotViewModelFactory: FragmentViewModelFactory

    init {
        // Wraps the already bound fragment so it can go where a provider is expected.
        val fragmentProvider = InstanceFactory.create(fragment)
        // Each call of the language-character lambda builds a new LanguageCharacterProvider; the
        // other arguments are handed over as providers and are not resolved here.
        val chatbotUseCaseProvider = ChatbotUseCase(
            appComponentImpl.exceptionRecorderProvider,
            appComponentImpl.userRepositoryProvider,
            { LanguageCharacterProvider() },
            appComponentImpl.speechRecognizerAdapterProvider
        )
        val chatbotViewModelFactoryProvider = ChatbotViewModelFactory(
            chatbotModule,
            fragmentProvider,
            chatbotUseCaseProvider
        )
        // Deferred: the chatbot module is only asked for the shared view model when get() runs,
        // and then uses the app component's lesson factory.
        val sharedViewModelProvider = Provider {
            ChatbotViewModelProvider.provideChatbotViewModel(chatbotModule, fragment, appComponentImpl.lessonSharedViewModelFactory)
        }
        // The chat's voice input: touch events go to a pronunciation view model on the same speech recognizer
        val pronunciationViewModelProvider = Provider<PronunciationViewModel> {
            // Read on every get(), before any view model lookup; the cast throws
            // ClassCastException if the factory yields another type.
            val userSettingsRepository = appComponentImpl.userSettingsRepositoryFactory.get() as UserSettingsRepository
            // ViewModelProvider keyed on the fragment only calls its factory when the fragment's
            // store holds no AudioPlayerViewModelImpl yet, so later calls reuse the stored one;
            // the fragment must be attached before its store can be reached.
            val audioPlayerViewModel = ViewModelProvider(fragment, ViewModelFactoryWrapper(ExerciseUseCase(
                appComponentImpl.exceptionRecorderProvider,
                appComponentImpl.userRepositoryProvider,
                appComponentImpl.audioPlayerProvider,
                appComponentImpl.vibratorProvider
            ))).get(AudioPlayerViewModelImpl::class.java)
            val expressionViewModel = ViewModelProvider(fragment, ViewModelFactoryWrapper(FlashCardUseCase(
                appComponentImpl.exceptionRecorderProvider,
                appComponentImpl.userRepositoryProvider,
                appComponentImpl.expressionRepositoryProvider,
                appComponentImpl.vibratorProvider
            ))).get(ExpressionViewModelImpl::class.java)
            // The same rule applies here: the PronunciationViewModelImpl lambda runs only on the
            // first lookup, so the audio and expression view models fetched above are wired in
            // only then. Later get() calls return the stored instance, and the two lookups above
            // just hit the store.
            ViewModelProvider(fragment, ViewModelFactoryWrapper(Provider {
                PronunciationViewModelImpl(
                    appComponentImpl.exceptionRecorderProvider.get(),
                    appComponentImpl.userRepositoryProvider.get(),
                    appComponentImpl.exerciseEvaluatorProvider.get(),
                    appComponentImpl.coroutineContextProvider.get(),
                    audioPlayerViewModel,
                    expressionViewModel,
                    appComponentImpl.imageLoader.get(),
                    appComponentImpl.speechRecognizerAdapterProvider.get(),
                    appComponentImpl.featureFlagsProvider.get(),
                    SlowAudioPlaybackStrategyImpl(userSettingsRepository),
                    appComponentImpl.dataStoreProvider.get(),
                    appComponentImpl.vibratorProvider.get()
                )
            })).get(PronunciationViewModelImpl::class.java)
        }
        // Every argument is a provider or lambda, so the services behind them are only resolved
        // when ChatbotViewModel calls get().
        chatbotInteractor = ChatbotViewModel(
            appComponentImpl.exceptionRecorderProvider,
            appComponentImpl.userRepositoryProvider,
            appComponentImpl.translationServiceFactoryProvider,
            appComponentImpl.featureFlagsProvider,
            chatbotViewModelFactoryProvider,
            appComponentImpl.textToSpeechAdapterProvider,
            appComponentImpl.audioPlayerProvider,
            { appComponentImpl.userSettingsRepositoryFactory.get() as UserSettingsRepository },
            sharedViewModelProvider,
            pronunciationViewModelProvider,
            {
                // Both API services are created from the one Retrofit object fetched here, and
                // each call of this lambda builds a fresh answer factory with new repositories.
                val retrofit = appComponentImpl.retrofitProvider.get()
                DefaultChatbotAnswerFactory(
                    appComponentImpl.userRepositoryProvider.get(),
                    ResourceProvider(appComponentImpl.application, appComponentImpl.activityTrackerProvider.get()),
                    StandardChatbotRepository(retrofit.create(DynamicUrlApi::class.java)),
                    AiChatbotRepository(retrofit.create(ChatbotApi::class.java))
                )
            },
            appComponentImpl.vibratorProvider,
            appComponentImpl.imageLoader
        )
        chatbotViewModelFactory = appComponentImpl.lessonSharedViewModelFactory
    }

    /**
     * Throws ClassCastException for anything but a ChatbotFragment. Each call creates a new
     * activity injector, keyboard manager, date-time provider and scroll listener, and fetches
     * every provider-backed field again.
     */
    override fun inject(o: Any) {

        val chatbotFragment: ChatbotFragment = o as ChatbotFragment

        chatbotFragment.androidInjector = appComponentImpl.createActivityInjector()
        chatbotFragment.emailClient = appComponentImpl.timeLoggerProvider.get()
        chatbotFragment.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get()
        // Presenter and shared view model are resolved against the constructor's fragment, not the
        // cast argument, using the objects set up in init.
        chatbotFragment.viewModel =
            ChatbotPresenterProvider.provideChatbotPresenter(
                chatbotModule,
                fragment,
                chatbotInteractor
            )
        chatbotFragment.sharedViewModel =
            ChatbotViewModelProvider.provideChatbotViewModel(
                chatbotModule,
                fragment,
                chatbotViewModelFactory
            )

        // the module hands out the bound fragment; it is null-checked like any provided value
        Preconditions.checkNotNullFromProvides(fragment)
        chatbotFragment.requestManager =
            FragmentGlideRequestManagerFactory.provideGlideRequestManager(imageLoaderModule, fragment)
        chatbotFragment.permissionRequester = appComponentImpl.featureFlagsProvider.get()
        chatbotFragment.animationRunner = appComponentImpl.navigationRouterProvider.get()
        // The service is looked up from the application context; the non-null cast fails if the
        // lookup returns null.
        chatbotFragment.keyboardManager = KeyboardManager(appComponentImpl.application.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        chatbotFragment.dateTimeProvider = DateTimeProvider()
        chatbotFragment.stickyChatbotAvatarScrollListener = ChatbotEventLogger()
    }
}
