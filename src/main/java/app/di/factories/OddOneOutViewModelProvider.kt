/*
 * Supplies the lesson view model to the odd one out fragment, scoped to the hosting activity.
 * get() resolves the fragment and calls provideOddOneOutViewModel. That method builds a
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
import com.belriria.student.feature.dashboard.learning.exercise.odd_one_out.OddOneOutFragment

class OddOneOutViewModelProvider : Factory<LessonViewModel> {
    /**
     * All three lateinit fields must be assigned before get(), otherwise
     * UninitializedPropertyAccessException is thrown.
     */
    private lateinit var module: OddOneOutModule

    private lateinit var fragmentProvider: Provider<OddOneOutFragment>

    private lateinit var providerProvider: Provider<LessonSharedViewModelImpl>
    override fun get(): LessonViewModel {
        return provideOddOneOutViewModel(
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
        fun provideOddOneOutViewModel(
            module: OddOneOutModule,
            fragment: OddOneOutFragment,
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
