/*
 * Supplies the lesson view model to the image descriptor fragment, scoped to the hosting activity.
 * get() resolves the fragment and calls provideImageDescriptorViewModel. That method builds a
 * ViewModelProvider over requireActivity() and returns the activity's stored or newly created
 * LessonSharedViewModelImpl.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.di.internal.Factory
import app.di.internal.Provider
import dagger.internal.Preconditions
import app.lesson.action.LessonSharedViewModelImpl
import app.lesson.action.LessonViewModel
import com.belriria.student.feature.dashboard.learning.exercise.image_descriptor.ImageDescriptorFragment

class ImageDescriptorViewModelProvider : Factory<LessonViewModel> {
    /**
     * All three lateinit fields must be assigned before get(), otherwise
     * UninitializedPropertyAccessException is thrown.
     */
    private lateinit var module: ImageDescriptorModule

    private lateinit var fragmentProvider: Provider<ImageDescriptorFragment>

    private lateinit var providerProvider: Provider<LessonSharedViewModelImpl>
    override fun get(): LessonViewModel {
        return provideImageDescriptorViewModel(
            module,
            fragmentProvider.get(),
            providerProvider
        )
    }

    companion object {
        /**
         * The fragment must be attached when this runs, because requireActivity() throws
         * IllegalStateException otherwise.
         */
        @JvmStatic
        fun provideImageDescriptorViewModel(
            module: ImageDescriptorModule,
            fragment: ImageDescriptorFragment,
            factory: javax.inject.Provider<LessonSharedViewModelImpl>
        ): LessonViewModel {
            // Shared with the hosting activity
            val activity = fragment.requireActivity()
            // Same activity and class key as the other lesson providers, so they share one
            // instance per activity.
            val viewModel: LessonViewModel = ViewModelProvider(activity, ViewModelFactoryWrapper(factory))
                .get(LessonSharedViewModelImpl::class.java)
            Preconditions.checkNotNullFromProvides(viewModel)
            return viewModel
        }
    }
}
