package app.di.subcomponents

import app.audio.playback.ExerciseUseCase
import app.di.factories.FragmentGlideRequestManagerFactory
import app.di.factories.ImageLoaderModule
import app.di.factories.PronunciationCoachViewModelProvider
import app.di.factories.PronunciationModule
import app.di.factories.PronunciationSessionViewModelProvider
import app.di.factories.PronunciationViewModelFactory
import app.di.factories.PronunciationViewModelProvider
import app.di.internal.ProvisionChecks
import app.lesson.action.FragmentViewModelFactory
import com.belriria.student.feature.dashboard.learning.exercise.pronunciation.PronunciationFragment
import dagger.android.AndroidInjector
import app.di.internal.InstanceFactory
import feature.expression.FlashCardUseCase
import pronunciation.PronunciationViewModel

class PronunciationFragmentSubcomponentImpl(
    private val appComponentImpl: AppComponentImpl,
    private val pronunciationModule: PronunciationModule,
    private val imageLoaderModule: ImageLoaderModule,
    private val fragmentInstance: PronunciationFragment,
) : AndroidInjector<PronunciationFragment> {

    private val pronunciationFragmentSubcomponentImpl = this

    val pronunciationViewModel: PronunciationViewModel

    val viewModel: FragmentViewModelFactory

    init {
        val fragmentInstanceFactory = InstanceFactory.create(fragmentInstance)
        this.pronunciationViewModel =
            PronunciationViewModel(
                appComponentImpl.errorHandlerProvider,
                appComponentImpl.userRepositoryProvider,
                appComponentImpl.audioRepositoryProvider,
                appComponentImpl.coroutineContextProvider,
                PronunciationViewModelFactory(
                    pronunciationModule,
                    fragmentInstanceFactory,
                    ExerciseUseCase(
                        appComponentImpl.errorHandlerProvider,
                        appComponentImpl.userRepositoryProvider,
                        appComponentImpl.exerciseRepositoryProvider,
                        appComponentImpl.sessionManagerProvider,
                    ),
                ),
                PronunciationViewModelProvider(
                    pronunciationModule,
                    fragmentInstanceFactory,
                    FlashCardUseCase(
                        appComponentImpl.errorHandlerProvider,
                        appComponentImpl.userRepositoryProvider,
                        appComponentImpl.flashCardRepositoryProvider,
                        appComponentImpl.sessionManagerProvider,
                    ),
                ),
                appComponentImpl.learningRepositoryProvider,
                appComponentImpl.speechRecognizerProvider,
                appComponentImpl.imageLoaderProvider,
                appComponentImpl.exerciseEvaluatorProvider,
                appComponentImpl.eventTrackerProvider,
                appComponentImpl.sessionManagerProvider,
            )
        this.viewModel =
            FragmentViewModelFactory(
                appComponentImpl.errorHandlerProvider,
                appComponentImpl.userRepositoryProvider,
                appComponentImpl.lessonRepositoryProvider,
                appComponentImpl.exerciseRepositoryProvider,
                appComponentImpl.courseRepositoryProvider,
                appComponentImpl.learningRepositoryProvider,
                appComponentImpl.sourceLanguageProvider,
                appComponentImpl.targetLanguageProvider,
                appComponentImpl.progressRepositoryProvider,
                appComponentImpl.eventTrackerProvider,
                appComponentImpl.exerciseResultRepositoryProvider,
                appComponentImpl.progressServiceProvider,
                appComponentImpl.lessonStateProvider,
                appComponentImpl.lessonFlowProvider,
            )
    }

    override fun inject(instance: PronunciationFragment) {
        injectPronunciationFragment(instance)
    }

    private fun injectPronunciationFragment(instance: PronunciationFragment) {
        instance.androidInjector = appComponentImpl.createActivityInjector()
        instance.emailClient = appComponentImpl.timeLoggerProvider.get()
        instance.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get()
        instance.viewModel =
                PronunciationCoachViewModelProvider.provideViewModel(pronunciationModule,
                fragmentInstance, pronunciationViewModel)
        instance.sharedViewModel =
                PronunciationSessionViewModelProvider.provideViewModel(pronunciationModule,
                fragmentInstance, viewModel)
        // Validates the module-provided fragment instance.
        ProvisionChecks.checkProvided(fragmentInstance)
        instance.requestManager =
                FragmentGlideRequestManagerFactory.provideGlideRequestManager(imageLoaderModule, fragmentInstance)
        instance.imageLoader = appComponentImpl.imageLoaderProvider.get()
        instance.audioRecorder = appComponentImpl.audioPlayerProvider.get()
        instance.analytics = appComponentImpl.analyticsProvider.get()
    }
}
