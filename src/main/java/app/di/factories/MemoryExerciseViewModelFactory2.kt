/*
 * Supplies the lesson view model for a memory exercise fragment as the LessonSharedViewModelImpl
 * held by the fragment's activity.
 */
package app.di.factories

import app.di.internal.Factory
import app.di.internal.Provider
import app.lesson.action.LessonSharedViewModelImpl
import app.lesson.action.LessonViewModel
import com.belriria.student.feature.dashboard.learning.exercise.memory.MemoryExerciseFragment

class MemoryExerciseViewModelFactory2 : Factory<LessonViewModel> {
    private lateinit var module: MemoryImageModule
    private lateinit var fragmentProvider: Provider<MemoryExerciseFragment>
    private lateinit var providerProvider: Provider<LessonSharedViewModelImpl>

    companion object {
        @JvmStatic
        fun provideViewModel(module: MemoryImageModule, fragment: MemoryExerciseFragment, provider: javax.inject.Provider<LessonSharedViewModelImpl>): LessonViewModel {
            // Keyed to the activity, so any other fragment of that activity that requests
            // LessonSharedViewModelImpl from the activity's store gets this same instance.
            // requireActivity throws if the fragment is detached.
            return requireNotNull(androidx.lifecycle.ViewModelProvider(fragment.requireActivity(), ViewModelFactoryWrapper(provider)).get(LessonSharedViewModelImpl::class.java))
        }
    }

    override fun get(): LessonViewModel = provideViewModel(module, fragmentProvider.get(), providerProvider)
}
