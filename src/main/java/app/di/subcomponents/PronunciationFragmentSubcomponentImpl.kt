/*
 * Builds and injects the dependencies of a PronunciationFragment, drawing on providers held by
 * AppComponentImpl plus a pronunciation module and an image loader module. The constructor
 * assembles, once, a provider for PronunciationViewModelImpl by nesting two module factories, each
 * of which wraps the bound fragment and a use case. It takes the shared FragmentViewModelFactory
 * straight from AppComponentImpl. Injection then writes fields onto the fragment: app-level
 * services fetched from providers, two view models obtained through module providers for the bound
 * fragment, a Glide request manager, and two objects created fresh on each call.
 */
package app.di.subcomponents

import app.audio.playback.ExerciseUseCase
import app.di.factories.FragmentGlideRequestManagerFactory
import app.di.factories.ImageLoaderModule
import app.di.factories.PronunciationCoachViewModelProvider
import app.di.factories.PronunciationModule
import app.di.factories.PronunciationSessionViewModelProvider
import app.di.factories.PronunciationViewModelFactory
import app.di.factories.PronunciationViewModelProvider
import app.di.factories.PronunciationViewModelImplFactory
import app.di.internal.ProvisionChecks
import app.lesson.action.FragmentViewModelFactory
import com.belriria.student.feature.dashboard.learning.exercise.pronunciation.PronunciationFragment
import dagger.android.AndroidInjector
import app.di.internal.InstanceFactory
import feature.expression.FlashCardUseCase
import datetime.DateTimeProvider
import pronunciation.PronunciationViewModelImpl
import recording.AudioRecorder

internal class PronunciationFragmentSubcomponentImpl(
    private val appComponentImpl: AppComponentImpl,
    private val pronunciationModule: PronunciationModule,
    private val imageLoaderModule: ImageLoaderModule,
    private val fragmentInstance: PronunciationFragment,
) : AndroidInjector<PronunciationFragment> {

    private val pronunciationFragmentSubcomponentImpl = this

    /**
     * Built once per subcomponent and handed to PronunciationCoachViewModelProvider on every
     * inject call, so repeated injections reuse this same provider object.
     */
    val pronunciationViewModel: javax.inject.Provider<PronunciationViewModelImpl>

    val viewModel: FragmentViewModelFactory

    init {
        // A single wrapper is passed to both nested module factories below, so both work with the
        // fragment given to the constructor rather than the one later passed to inject.
        val fragmentInstanceFactory = InstanceFactory.create(fragmentInstance)
        this.pronunciationViewModel =
            PronunciationViewModelImplFactory(
                appComponentImpl.exceptionRecorderProvider,
                appComponentImpl.userRepositoryProvider,
                appComponentImpl.exerciseEvaluatorProvider,
                appComponentImpl.coroutineContextProvider,
                PronunciationViewModelFactory(
                    pronunciationModule,
                    fragmentInstanceFactory,
                    ExerciseUseCase(
                        appComponentImpl.exceptionRecorderProvider,
                        appComponentImpl.userRepositoryProvider,
                        appComponentImpl.audioPlayerProvider,
                        appComponentImpl.vibratorProvider,
                    ),
                ),
                PronunciationViewModelProvider(
                    pronunciationModule,
                    fragmentInstanceFactory,
                    FlashCardUseCase(
                        appComponentImpl.exceptionRecorderProvider,
                        appComponentImpl.userRepositoryProvider,
                        appComponentImpl.expressionRepositoryProvider,
                        appComponentImpl.vibratorProvider,
                    ),
                ),
                appComponentImpl.imageLoader,
                appComponentImpl.speechRecognizerAdapterProvider,
                appComponentImpl.featureFlagsProvider,
                appComponentImpl.userSettingsRepositoryFactory,
                appComponentImpl.dataStoreProvider,
                appComponentImpl.vibratorProvider,
            )
        // No new factory is built here: the app-wide lessonSharedViewModelFactory is reused, and
        // ZalroVoFragmentSubcomponentImpl takes the same one.
        this.viewModel = appComponentImpl.lessonSharedViewModelFactory
    }

    override fun inject(instance: PronunciationFragment) {
        injectPronunciationFragment(instance)
    }

    private fun injectPronunciationFragment(instance: PronunciationFragment) {
        // Each provider get() below resolves its binding at injection time, so every inject call
        // asks the app-level providers again.
        instance.androidInjector = appComponentImpl.createActivityInjector()
        instance.emailClient = appComponentImpl.timeLoggerProvider.get()
        instance.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get()
        // Both view models are requested with fragmentInstance from the constructor, not the
        // instance argument, so they are tied to the fragment this subcomponent was created for.
        instance.viewModel =
                PronunciationCoachViewModelProvider.provideViewModel(pronunciationModule,
                fragmentInstance, pronunciationViewModel)
        instance.sharedViewModel =
                PronunciationSessionViewModelProvider.provideViewModel(pronunciationModule,
                fragmentInstance, viewModel)
        // Validates the module-provided fragment instance.
        ProvisionChecks.checkProvided(fragmentInstance)
        // The Glide request manager is also tied to fragmentInstance, with imageLoaderModule as
        // its module.
        instance.requestManager =
                FragmentGlideRequestManagerFactory.provideGlideRequestManager(imageLoaderModule, fragmentInstance)
        instance.permissionRequester = appComponentImpl.featureFlagsProvider.get()
        instance.animationRunner = appComponentImpl.navigationRouterProvider.get()
        // AudioRecorder, built from the application, and DateTimeProvider are constructed anew on
        // every inject call, unlike the provider-backed fields above.
        instance.audioRecorder = AudioRecorder(appComponentImpl.application)
        instance.analytics = DateTimeProvider()
    }
}
