package app.di.subcomponents

import app.di.factories.FragmentGlideRequestManagerFactory
import app.di.factories.ImageDescriptorModule
import app.di.factories.ImageDescriptorViewModelProvider
import app.di.factories.ImageLoaderModule
import app.lesson.action.FragmentViewModelFactory
import dagger.internal.Preconditions
import com.belriria.student.feature.dashboard.learning.exercise.image_descriptor.ImageDescriptorFragment
import dagger.android.AndroidInjector

class ImageDescriptorFragmentSubcomponentImpl(
    private val appComponentImpl: AppComponentImpl,
    private val imageDescriptorModule: ImageDescriptorModule,
    private val imageLoaderModule: ImageLoaderModule,
    private val fragment: ImageDescriptorFragment
) : AndroidInjector<Any> {

    private val imageDescriptorFragmentSubcomponentImpl: ImageDescriptorFragmentSubcomponentImpl =
        this
    val imageDescriptorViewModelFactory: FragmentViewModelFactory

    init {
        imageDescriptorViewModelFactory = FragmentViewModelFactory(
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

        val imageDescriptorFragment: ImageDescriptorFragment = o as ImageDescriptorFragment

        imageDescriptorFragment.androidInjector = appComponentImpl.createActivityInjector()
        imageDescriptorFragment.emailClient = appComponentImpl.timeLoggerProvider.get()
        imageDescriptorFragment.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get()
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
