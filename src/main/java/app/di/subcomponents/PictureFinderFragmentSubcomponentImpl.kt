/*
 * Wires the picture finder fragment. Construction builds one PictureFinderViewModel2 from five
 * app-wide providers and takes the lesson-wide view model factory from the app component. Each
 * inject casts its argument, fills its fields, and resolves the fragment and shared view models
 * through the module against the constructor's fragment. It also creates a new slide animation for
 * every injection.
 */
package app.di.subcomponents

import app.di.factories.FragmentGlideRequestManagerFactory
import app.di.factories.ImageLoaderModule
import app.di.factories.PictureFinderFragmentViewModelFactory
import app.di.factories.PictureFinderModule
import app.di.factories.PictureFinderViewModelFactory
import app.exercise.picture.PictureFinderViewModel2
import app.exercise.picture.TextSlideAnimation
import app.lesson.action.FragmentViewModelFactory
import dagger.internal.Preconditions
import com.belriria.student.feature.dashboard.learning.exercise.picture_finder.PictureFinderFragment
import dagger.android.AndroidInjector

class PictureFinderFragmentSubcomponentImpl(
    private val appComponentImpl: AppComponentImpl,
    private val pictureFinderModule: PictureFinderModule,
    private val imageLoaderModule: ImageLoaderModule,
    private val fragment: PictureFinderFragment
) : AndroidInjector<Any> {

    private val pictureFinderFragmentSubcomponentImpl: PictureFinderFragmentSubcomponentImpl = this
    /**
     * Built once in init and passed to the module on every inject, so all injections through one
     * subcomponent share it.
     */
    val pictureFinderInteractor: PictureFinderViewModel2
    val pictureFinderViewModelFactory: FragmentViewModelFactory

    init {
        // Only providers are passed, so the evaluator, coroutine context and other services are
        // resolved when the view model calls get().
        pictureFinderInteractor = PictureFinderViewModel2(
                appComponentImpl.exceptionRecorderProvider,
                appComponentImpl.userRepositoryProvider,
                appComponentImpl.exerciseEvaluatorProvider,
                appComponentImpl.coroutineContextProvider,
                appComponentImpl.vibratorProvider
            )
        // Read from the app component at construction and used for the shared view model lookup in
        // inject.
        pictureFinderViewModelFactory = appComponentImpl.lessonSharedViewModelFactory
    }

    override fun inject(o: Any) {

        // Throws ClassCastException for anything but a PictureFinderFragment.
        val pictureFinderFragment: PictureFinderFragment = o as PictureFinderFragment

        pictureFinderFragment.androidInjector = appComponentImpl.createActivityInjector()
        pictureFinderFragment.emailClient = appComponentImpl.timeLoggerProvider.get()
        pictureFinderFragment.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get()
        // Both view models are looked up against the constructor's fragment, not the cast
        // argument.
        pictureFinderFragment.viewModel =
            PictureFinderFragmentViewModelFactory.providePictureFinderFragmentViewModel(
                pictureFinderModule,
                fragment,
                pictureFinderInteractor
            )
        pictureFinderFragment.sharedViewModel =
            PictureFinderViewModelFactory.providePictureFinderViewModel(
                pictureFinderModule,
                fragment,
                pictureFinderViewModelFactory
            )
        // the module hands out the bound fragment; it is null-checked like any provided value
        Preconditions.checkNotNullFromProvides(fragment)
        pictureFinderFragment.requestManager =
            FragmentGlideRequestManagerFactory.provideGlideRequestManager(imageLoaderModule, fragment)
        // A new TextSlideAnimation is created on each inject, so it is never shared between
        // fragments.
        pictureFinderFragment.pictureState = TextSlideAnimation()
    }
}
