/*
 * Prepares the image-descriptor fragment's dependencies. Construction builds its own
 * FragmentViewModelFactory from app-wide providers and two local ones that yield sound-effect
 * URIs. Each inject casts its argument, fills the fragment's fields from the app component, and
 * resolves the shared view model through the module with that factory, scoped to the constructor's
 * fragment.
 */
package app.di.subcomponents

import app.di.factories.FragmentGlideRequestManagerFactory
import app.di.factories.ImageDescriptorModule
import app.di.factories.ImageDescriptorViewModelProvider
import app.di.factories.ImageLoaderModule
import app.lesson.action.FragmentViewModelFactory
import dagger.internal.Preconditions
import com.belriria.student.feature.dashboard.learning.exercise.image_descriptor.ImageDescriptorFragment
import dagger.android.AndroidInjector
import androidx.media3.datasource.RawResourceDataSource
import app.di.internal.Provider
import app.di.usersettings.UserSettingsRepository
import com.belriria.student.R

class ImageDescriptorFragmentSubcomponentImpl(
    private val appComponentImpl: AppComponentImpl,
    private val imageDescriptorModule: ImageDescriptorModule,
    private val imageLoaderModule: ImageLoaderModule,
    private val fragment: ImageDescriptorFragment
) : AndroidInjector<Any> {

    private val imageDescriptorFragmentSubcomponentImpl: ImageDescriptorFragmentSubcomponentImpl =
        this
    /**
     * Built once per instance, so every inject through it uses the same factory object.
     */
    val imageDescriptorViewModelFactory: FragmentViewModelFactory

    init {
        // Arguments are providers, so the services behind them resolve only when the factory calls
        // get(). The settings factory is cast to the internal Provider type. With erased generics
        // that cast only checks the Provider interface, so a wrong element type would fail later,
        // at use. The two sound-effect lambdas build a raw-resource URI string from the resource
        // id on every call.
        imageDescriptorViewModelFactory = FragmentViewModelFactory(
            appComponentImpl.exceptionRecorderProvider,
            appComponentImpl.userRepositoryProvider,
            appComponentImpl.lessonRepositoryProvider,
            appComponentImpl.audioPlayerProvider,
            appComponentImpl.userSettingsRepositoryFactory as Provider<UserSettingsRepository>,
            appComponentImpl.imageLoader,
            Provider { RawResourceDataSource.buildRawResourceUri(R.raw.sound_effect_a).toString() },
            Provider { RawResourceDataSource.buildRawResourceUri(R.raw.sound_effect_b).toString() },
            appComponentImpl.expressionListStreamsProvider,
            appComponentImpl.dataStoreProvider,
            appComponentImpl.volumeMonitorProvider,
            appComponentImpl.timeSourceProvider,
            appComponentImpl.streakWidgetRefreshSchedulerProvider,
            appComponentImpl.streakCountDownSchedulerProvider
        )
    }

    override fun inject(o: Any) {

        // Throws ClassCastException for anything but an ImageDescriptorFragment.
        val imageDescriptorFragment: ImageDescriptorFragment = o as ImageDescriptorFragment

        imageDescriptorFragment.androidInjector = appComponentImpl.createActivityInjector()
        imageDescriptorFragment.emailClient = appComponentImpl.timeLoggerProvider.get()
        imageDescriptorFragment.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get()
        // Looked up against the constructor's fragment, not the cast argument.
        imageDescriptorFragment.sharedViewModel =
            ImageDescriptorViewModelProvider.provideImageDescriptorViewModel(
                imageDescriptorModule,
                fragment,
                imageDescriptorViewModelFactory
            )
        // the module hands out the bound fragment; it is null-checked like any provided value
        Preconditions.checkNotNullFromProvides(fragment)
        imageDescriptorFragment.requestManager =
            FragmentGlideRequestManagerFactory.provideGlideRequestManager(imageLoaderModule, fragment)
    }
}
