/*
 * Injects a ZalroVoFragment with a view model of its own, built from a ZalroVoUseCase, and a
 * shared view model from the app-wide lesson factory. The constructor creates the use case from
 * five app-level providers and takes lessonSharedViewModelFactory from AppComponentImpl. inject
 * passes each of these, with the module and the bound fragment, to its own module factory, then
 * adds a Glide request manager and the animation runner.
 */
package app.di.subcomponents

import app.di.factories.FragmentGlideRequestManagerFactory
import app.di.factories.ImageLoaderModule
import app.di.factories.ZalroVoViewModelFactory2
import app.di.factories.ZalroVoModule
import app.di.factories.ZalroVoViewModelFactory
import app.di.internal.ProvisionChecks
import app.lesson.action.FragmentViewModelFactory
import com.belriria.student.feature.dashboard.learning.exercise.word_puzzle.ZalroVoFragment
import dagger.android.AndroidInjector
import zalrovo.ZalroVoUseCase

internal class ZalroVoFragmentSubcomponentImpl(
    private val appComponentImpl: AppComponentImpl,
    private val zalroVoModule: ZalroVoModule,
    private val imageLoaderModule: ImageLoaderModule,
    private val fragmentInstance: ZalroVoFragment,
) : AndroidInjector<ZalroVoFragment> {

    private val zalroVoFragmentSubcomponentImpl = this

    /**
     * One use case per subcomponent; every inject call hands this same object to
     * ZalroVoViewModelFactory2.
     */
    val useCase: ZalroVoUseCase

    val viewModel: FragmentViewModelFactory

    init {
        this.useCase =
            ZalroVoUseCase(
                appComponentImpl.exceptionRecorderProvider,
                appComponentImpl.userRepositoryProvider,
                appComponentImpl.exerciseEvaluatorProvider,
                appComponentImpl.coroutineContextProvider,
                appComponentImpl.vibratorProvider,
            )
        // The same app-wide factory that the pronunciation subcomponent reuses.
        this.viewModel = appComponentImpl.lessonSharedViewModelFactory
    }

    override fun inject(instance: ZalroVoFragment) {
        injectZalroVoFragment(instance)
    }

    private fun injectZalroVoFragment(instance: ZalroVoFragment) {
        instance.androidInjector = appComponentImpl.createActivityInjector()
        instance.emailClient = appComponentImpl.timeLoggerProvider.get()
        instance.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get()
        // The fragment's own view model is requested first, then the shared one; both are
        // requested for fragmentInstance rather than the inject argument.
        instance.viewModel =
                ZalroVoViewModelFactory2.zalroVoViewModel(zalroVoModule, fragmentInstance, useCase)
        instance.sharedViewModel =
                ZalroVoViewModelFactory.provideZalroVoViewModel(zalroVoModule, fragmentInstance, viewModel)
        // Validates the module-provided fragment instance.
        ProvisionChecks.checkProvided(fragmentInstance)
        instance.requestManager =
                FragmentGlideRequestManagerFactory.provideGlideRequestManager(imageLoaderModule, fragmentInstance)
        // animationRunner is filled from navigationRouterProvider, as in the pronunciation
        // subcomponent, resolved anew on each inject call.
        instance.animationRunner = appComponentImpl.navigationRouterProvider.get()
    }
}
