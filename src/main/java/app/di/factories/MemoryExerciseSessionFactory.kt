/*
 * Supplies a MemoryExerciseDataSource, backed by a MemoryExerciseViewModelImpl, scoped to the
 * memory exercise fragment. get() resolves the fragment and delegates to the static
 * provideViewModel.
 */
package app.di.factories

import app.di.internal.Factory
import app.di.internal.Provider
import com.belriria.student.feature.dashboard.learning.exercise.memory.MemoryExerciseFragment
import app.memory.exercise.MemoryExerciseDataSource
import app.memory.exercise.MemoryExerciseViewModelImpl

class MemoryExerciseSessionFactory : Factory<MemoryExerciseDataSource> {
    private lateinit var module: MemoryImageModule
    private lateinit var fragmentProvider: Provider<MemoryExerciseFragment>
    private lateinit var providerProvider: Provider<MemoryExerciseViewModelImpl>

    companion object {
        @JvmStatic
        fun provideViewModel(module: MemoryImageModule, fragment: MemoryExerciseFragment, provider: javax.inject.Provider<MemoryExerciseViewModelImpl>): MemoryExerciseDataSource {
            // The stored MemoryExerciseViewModelImpl is returned typed as the data source
            // interface. It is created through the wrapped provider only when the fragment's store
            // has none.
            return requireNotNull(androidx.lifecycle.ViewModelProvider(fragment, ViewModelFactoryWrapper(provider)).get(MemoryExerciseViewModelImpl::class.java))
        }
    }

    override fun get(): MemoryExerciseDataSource = provideViewModel(module, fragmentProvider.get(), providerProvider)
}
