package app.di.subcomponents

import app.chatbot.ChatbotViewModel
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

class ChatbotFragmentSubcomponentImpl(
    private val appComponentImpl: AppComponentImpl,
    private val chatbotModule: ChatbotModule2,
    private val imageLoaderModule: ImageLoaderModule,
    private val fragment: ChatbotFragment
) : AndroidInjector<Any> {

    private val chatbotFragmentSubcomponentImpl: ChatbotFragmentSubcomponentImpl = this
    val chatbotInteractor: ChatbotViewModel
    val chatbotViewModelFactory: FragmentViewModelFactory

    init {
        val fragmentProvider = InstanceFactory.of(fragment)
        val chatbotUseCaseProvider = ChatbotUseCase(
            appComponentImpl.exceptionRecorderProvider,
            appComponentImpl.userRepositoryProvider,
            appComponentImpl.chatbotRepositoryProvider,
            appComponentImpl.translationServiceFactory
        )
        val chatbotViewModelFactoryProvider = ChatbotViewModelFactory(
            chatbotModule,
            fragmentProvider,
            chatbotUseCaseProvider
        )
        chatbotInteractor = ChatbotViewModel(
            appComponentImpl.exceptionRecorderProvider,
            appComponentImpl.userRepositoryProvider,
            appComponentImpl.chatbotAnswerFactoryProvider,
            appComponentImpl.idGeneratorProvider,
            chatbotViewModelFactoryProvider,
            appComponentImpl.permissionRequesterProvider,
            appComponentImpl.dateTimeProviderProvider,
            appComponentImpl.lessonRepositoryProvider,
            appComponentImpl.chatbotMessageMapperFactory,
            appComponentImpl.chatbotLocaleProvider,
            appComponentImpl.messageParserProvider,
            appComponentImpl.speechRecognizerFactory,
            appComponentImpl.dataStoreFactory,
            appComponentImpl.userSettingsRepositoryFactory,
            appComponentImpl.timeSourceProvider,
            appComponentImpl.resourceProviderProvider,
            appComponentImpl.vibratorProvider
        )
        chatbotViewModelFactory = FragmentViewModelFactory(
            appComponentImpl.exceptionRecorderProvider,
            appComponentImpl.userRepositoryProvider,
            appComponentImpl.exerciseEvaluatorProvider,
            appComponentImpl.lessonRepositoryProvider,
            appComponentImpl.dataStoreFactory,
            appComponentImpl.userSettingsRepositoryFactory,
            appComponentImpl.userLanguageProvider,
            appComponentImpl.learningLanguageProvider,
            appComponentImpl.timeSourceProvider,
            appComponentImpl.imageLoaderProvider,
            appComponentImpl.volumeMonitorProvider,
            appComponentImpl.expressionListStreamsProvider,
            appComponentImpl.exerciseStateProvider,
            appComponentImpl.exerciseSessionTrackerFactory
        )
    }

    override fun inject(o: Any) {

        val chatbotFragment: ChatbotFragment = o as ChatbotFragment

        chatbotFragment.androidInjector = appComponentImpl.createActivityInjector()
        chatbotFragment.emailClient = appComponentImpl.timeLoggerProvider.get()
        chatbotFragment.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get()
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
        chatbotFragment.permissionRequester = appComponentImpl.permissionRequesterProvider.get()
        chatbotFragment.animationRunner = appComponentImpl.soundPlayerProvider.get()
        chatbotFragment.chatbotAnswerRepository = appComponentImpl.chatbotAnswerRepositoryProvider.get()
        chatbotFragment.dateTimeProvider = appComponentImpl.dateTimeProviderProvider.get()
        chatbotFragment.stickyChatbotAvatarScrollListener = ChatbotEventLogger()
    }
}
