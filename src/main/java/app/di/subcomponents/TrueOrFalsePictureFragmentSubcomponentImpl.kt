/*
 * Wires a TrueOrFalsePictureFragment with two view models and supporting services. The constructor
 * builds a FragmentViewModelFactory from fourteen app-level providers. It also builds an
 * ImageExerciseViewModelFactory typed to TrueOrFalsePictureExercise, which nests two module
 * factories that share one wrapper around the bound fragment. On inject, the shared view model is
 * obtained first, through the module, from the lesson factory. After the provision check and the
 * Glide request manager, the exercise view model is obtained from the image exercise factory.
 */
package app.di.subcomponents

import app.audio.playback.ExerciseUseCase
import app.dashboard.imagedescriptor.ImageExerciseViewModelFactory
import app.di.factories.FragmentGlideRequestManagerFactory
import app.di.factories.ImageLoaderModule
import app.di.factories.TrueOrFalsePictureActivityViewModelFactory
import app.di.factories.TrueOrFalsePictureExerciseViewModelFactory
import app.di.factories.TrueOrFalsePictureModule
import app.di.factories.TrueOrFalsePictureViewModelFactory
import app.di.factories.TrueOrFalsePictureViewModelProvider
import app.di.internal.ProvisionChecks
import app.lesson.action.FragmentViewModelFactory
import com.belriria.student.feature.dashboard.learning.exercise.true_or_false_picture.TrueOrFalsePictureFragment
import dagger.android.AndroidInjector
import app.di.internal.InstanceFactory
import feature.expression.FlashCardUseCase
import com.belriria.student.model.learning.exercise.TrueOrFalsePictureExercise

class TrueOrFalsePictureFragmentSubcomponentImpl(
    private val appComponentImpl: AppComponentImpl,
    private val trueOrFalsePictureModule: TrueOrFalsePictureModule,
    private val imageLoaderModule: ImageLoaderModule,
    private val fragmentInstance: TrueOrFalsePictureFragment,
) : AndroidInjector<TrueOrFalsePictureFragment> {

    private val trueOrFalsePictureFragmentSubcomponentImpl = this

    /**
     * A factory built per subcomponent, whereas the pronunciation and ZalroVo subcomponents reuse
     * the app-wide lessonSharedViewModelFactory instead.
     */
    val viewModel: FragmentViewModelFactory

    /**
     * The image exercise factory that injectTrueOrFalsePictureFragment passes to
     * TrueOrFalsePictureExerciseViewModelFactory.create; it is the source of the fragment's
     * exercise view model.
     */
    val interactor: ImageExerciseViewModelFactory<TrueOrFalsePictureExercise>

    init {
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
        // One wrapper around the constructor's fragment is shared by both module factories below,
        // so they see the same fragment object.
        val fragmentInstanceFactory = InstanceFactory.create(fragmentInstance)
        this.interactor =
            ImageExerciseViewModelFactory(
                appComponentImpl.errorHandlerProvider,
                appComponentImpl.userRepositoryProvider,
                appComponentImpl.audioRepositoryProvider,
                appComponentImpl.coroutineContextProvider,
                TrueOrFalsePictureViewModelFactory(
                    trueOrFalsePictureModule,
                    fragmentInstanceFactory,
                    ExerciseUseCase(
                        appComponentImpl.errorHandlerProvider,
                        appComponentImpl.userRepositoryProvider,
                        appComponentImpl.exerciseRepositoryProvider,
                        appComponentImpl.sessionManagerProvider,
                    ),
                ),
                TrueOrFalsePictureActivityViewModelFactory(
                    trueOrFalsePictureModule,
                    fragmentInstanceFactory,
                    FlashCardUseCase(
                        appComponentImpl.errorHandlerProvider,
                        appComponentImpl.userRepositoryProvider,
                        appComponentImpl.flashCardRepositoryProvider,
                        appComponentImpl.sessionManagerProvider,
                    ),
                ),
                appComponentImpl.learningRepositoryProvider,
                appComponentImpl.slowAudioPlaybackStrategyProvider,
                appComponentImpl.sessionManagerProvider,
            )
    }

    override fun inject(instance: TrueOrFalsePictureFragment) {
        injectTrueOrFalsePictureFragment(instance)
    }

    private fun injectTrueOrFalsePictureFragment(instance: TrueOrFalsePictureFragment) {
        instance.androidInjector = appComponentImpl.createActivityInjector()
        instance.emailClient = appComponentImpl.timeLoggerProvider.get()
        instance.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get()
        // Both view models are requested for fragmentInstance from the constructor; this shared
        // one comes from the fourteen-provider lesson factory built above.
        instance.sharedViewModel =
                TrueOrFalsePictureViewModelProvider.provideViewModel(trueOrFalsePictureModule, fragmentInstance,
                viewModel)
        // Validates the module-provided fragment instance.
        ProvisionChecks.checkProvided(fragmentInstance)
        instance.requestManager =
                FragmentGlideRequestManagerFactory.provideGlideRequestManager(imageLoaderModule, fragmentInstance)
        // The exercise view model is assigned last, after the provision check and the request
        // manager, from the interactor field.
        instance.viewModel =
                TrueOrFalsePictureExerciseViewModelFactory.create(trueOrFalsePictureModule, fragmentInstance,
                interactor)
    }
}
