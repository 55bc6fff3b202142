/*
 * Wires a WhatIsOnThePictureFragment with a shared lesson view model and an exercise view model.
 * The constructor builds a FragmentViewModelFactory from fourteen app-level providers. It also
 * builds an ImageExerciseViewModelFactory typed to WhatIsOnThePictureExercise, whose two nested
 * module factories share one wrapper around the bound fragment. On inject, the shared view model
 * comes first through the module's shared factory. The provision check and Glide request manager
 * follow, and the exercise view model, built from the image exercise factory, is set last.
 */
package app.di.subcomponents

import app.audio.playback.ExerciseUseCase
import app.dashboard.imagedescriptor.ImageExerciseViewModelFactory
import app.di.factories.FragmentGlideRequestManagerFactory
import app.di.factories.ImageLoaderModule
import app.di.factories.WhatIsOnThePictureActivityViewModelFactory
import app.di.factories.WhatIsOnThePictureExerciseViewModelFactory
import app.di.factories.WhatIsOnThePictureModule
import app.di.factories.WhatIsOnThePictureSharedViewModelFactory
import app.di.factories.WhatIsOnThePictureViewModelFactory
import app.di.internal.ProvisionChecks
import app.lesson.action.FragmentViewModelFactory
import com.belriria.student.feature.dashboard.learning.exercise.what_is_on_the_picture.WhatIsOnThePictureFragment
import dagger.android.AndroidInjector
import app.di.internal.InstanceFactory
import feature.expression.FlashCardUseCase
import com.belriria.student.model.learning.exercise.WhatIsOnThePictureExercise

class WhatIsOnThePictureFragmentSubcomponentImpl(
    private val appComponentImpl: AppComponentImpl,
    private val whatIsOnThePictureModule: WhatIsOnThePictureModule,
    private val imageLoaderModule: ImageLoaderModule,
    private val fragmentInstance: WhatIsOnThePictureFragment,
) : AndroidInjector<WhatIsOnThePictureFragment> {

    private val whatIsOnThePictureFragmentSubcomponentImpl = this

    /**
     * A lesson factory created per subcomponent from the same fourteen providers, in the same
     * order, as in the true-or-false picture subcomponent; it is not the app-wide
     * lessonSharedViewModelFactory.
     */
    val viewModel: FragmentViewModelFactory

    /**
     * The image exercise factory later handed to WhatIsOnThePictureExerciseViewModelFactory; its
     * type argument ties it to WhatIsOnThePictureExercise.
     */
    val interactor: ImageExerciseViewModelFactory<WhatIsOnThePictureExercise>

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
        // Created after viewModel; the single wrapper is passed to both module factories below, so
        // they share the constructor's fragment.
        val fragmentInstanceFactory = InstanceFactory.create(fragmentInstance)
        this.interactor =
            ImageExerciseViewModelFactory(
                appComponentImpl.errorHandlerProvider,
                appComponentImpl.userRepositoryProvider,
                appComponentImpl.audioRepositoryProvider,
                appComponentImpl.coroutineContextProvider,
                WhatIsOnThePictureViewModelFactory(
                    whatIsOnThePictureModule,
                    fragmentInstanceFactory,
                    ExerciseUseCase(
                        appComponentImpl.errorHandlerProvider,
                        appComponentImpl.userRepositoryProvider,
                        appComponentImpl.exerciseRepositoryProvider,
                        appComponentImpl.sessionManagerProvider,
                    ),
                ),
                WhatIsOnThePictureActivityViewModelFactory(
                    whatIsOnThePictureModule,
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

    override fun inject(instance: WhatIsOnThePictureFragment) {
        injectWhatIsOnThePictureFragment(instance)
    }

    private fun injectWhatIsOnThePictureFragment(instance: WhatIsOnThePictureFragment) {
        instance.androidInjector = appComponentImpl.createActivityInjector()
        instance.emailClient = appComponentImpl.timeLoggerProvider.get()
        instance.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get()
        // The shared view model is requested for fragmentInstance from the constructor, not the
        // instance argument, using the lesson factory built in init.
        instance.sharedViewModel =
                WhatIsOnThePictureSharedViewModelFactory.provideWhatIsOnThePictureSharedViewModel(whatIsOnThePictureModule,
                fragmentInstance, viewModel)
        // Validates the module-provided fragment instance.
        ProvisionChecks.checkProvided(fragmentInstance)
        instance.requestManager =
                FragmentGlideRequestManagerFactory.provideGlideRequestManager(imageLoaderModule, fragmentInstance)
        // Set last, after the provision check and the request manager, from the interactor field
        // and the same constructor-bound fragment.
        instance.viewModel =
                WhatIsOnThePictureExerciseViewModelFactory.provideWhatIsOnThePictureExerciseViewModel(whatIsOnThePictureModule,
                fragmentInstance, interactor)
    }
}
