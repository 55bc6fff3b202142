/*
 * Wires the memory exercise fragment. Construction wraps the bound fragment and gives it, with an
 * exercise use case, to a module factory. That factory goes, as a provider, into a
 * MemoryExerciseViewModel built once. The lesson-wide view model factory is also taken from the
 * app component. Each inject casts its argument and resolves the exercise and shared view models
 * through the module against the constructor's fragment. It also sets the image loader, the card
 * animator and other app-wide services.
 */
package app.di.subcomponents

import app.audio.playback.ExerciseUseCase
import app.di.factories.FragmentGlideRequestManagerFactory
import app.di.factories.ImageLoaderModule
import app.di.factories.MemoryExerciseSessionFactory
import app.di.factories.MemoryExerciseViewModelFactory
import app.di.factories.MemoryExerciseViewModelFactory2
import app.di.factories.MemoryImageModule
import app.di.internal.InstanceFactory
import app.lesson.action.FragmentViewModelFactory
import app.memory.exercise.AnimationViewModelFactory
import app.memory.exercise.MemoryCardAnimator
import app.memory.exercise.MemoryExerciseViewModel
import dagger.internal.Preconditions
import com.belriria.student.feature.dashboard.learning.exercise.memory.MemoryExerciseFragment
import dagger.android.AndroidInjector

class MemoryExerciseFragmentSubcomponentImpl(
    private val appComponentImpl: AppComponentImpl,
    private val memoryImageModule: MemoryImageModule,
    private val imageLoaderModule: ImageLoaderModule,
    private val fragment: MemoryExerciseFragment,
) : AndroidInjector<Any> {

    private val memoryExerciseFragmentSubcomponentImpl: MemoryExerciseFragmentSubcomponentImpl =
        this
    /**
     * Built once in init and passed to the session factory on every inject, so all injections
     * through one subcomponent share it.
     */
    val memoryExerciseInteractor: MemoryExerciseViewModel
    val fragmentViewModelFactory: FragmentViewModelFactory

    init {
        // Wraps the bound fragment so the module factory below can take it as a provider.
        val fragmentProvider = InstanceFactory.create(fragment)
        val exerciseUseCaseProvider = ExerciseUseCase(
            appComponentImpl.exceptionRecorderProvider,
            appComponentImpl.userRepositoryProvider,
            appComponentImpl.audioPlayerProvider,
            appComponentImpl.vibratorProvider
        )
        // The factory gets the fragment and use case as providers and is itself handed on as a
        // provider, so nothing in this chain is built here.
        val memoryExerciseViewModelFactoryProvider = MemoryExerciseViewModelFactory(
            memoryImageModule,
            fragmentProvider,
            exerciseUseCaseProvider
        )
        // Only providers are passed, so the evaluator, coroutine context and other services
        // resolve when the view model asks for them.
        memoryExerciseInteractor = MemoryExerciseViewModel(
            appComponentImpl.exceptionRecorderProvider,
            appComponentImpl.userRepositoryProvider,
            appComponentImpl.exerciseEvaluatorProvider,
            appComponentImpl.coroutineContextProvider,
            memoryExerciseViewModelFactoryProvider,
            appComponentImpl.imageLoader,
            appComponentImpl.vibratorProvider
        )
        fragmentViewModelFactory = appComponentImpl.lessonSharedViewModelFactory
    }

    override fun inject(o: Any) {

        // Throws ClassCastException for anything but a MemoryExerciseFragment.
        val memoryExerciseFragment: MemoryExerciseFragment = o as MemoryExerciseFragment

        memoryExerciseFragment.androidInjector = appComponentImpl.createActivityInjector()
        memoryExerciseFragment.emailClient = appComponentImpl.timeLoggerProvider.get()
        memoryExerciseFragment.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get()
        // Resolved against the constructor's fragment, not the cast argument.
        memoryExerciseFragment.viewModel = MemoryExerciseSessionFactory.provideViewModel(
            memoryImageModule,
            fragment,
            memoryExerciseInteractor
        )
        memoryExerciseFragment.sharedViewModel = MemoryExerciseViewModelFactory2.provideViewModel(
            memoryImageModule,
            fragment,
            fragmentViewModelFactory
        )
        // the module hands out the bound fragment; it is null-checked like any provided value
        Preconditions.checkNotNullFromProvides(fragment)
        memoryExerciseFragment.requestManager =
            FragmentGlideRequestManagerFactory.provideGlideRequestManager(imageLoaderModule, fragment)
        // The result of get() is cast to MemoryCardAnimator, which throws ClassCastException for
        // any other type. animationRunner below fetches from the same navigation provider in a
        // separate call.
        memoryExerciseFragment.memoryCardAnimator =
            AnimationViewModelFactory(appComponentImpl.navigationRouterProvider).get() as MemoryCardAnimator
        memoryExerciseFragment.animationRunner = appComponentImpl.navigationRouterProvider.get()
    }
}
