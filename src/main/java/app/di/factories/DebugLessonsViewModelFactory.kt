/*
 * Supplies the debug lessons view model scoped to the debug lessons fragment. get() resolves the
 * fragment and delegates to the static provideViewModel, which can also be called directly with
 * explicit arguments.
 */
package app.di.factories

import app.debug.lessons.DebugLessonsViewModel
import app.di.internal.Factory
import app.di.internal.Provider
import com.belriria.student.feature.debug.lessons.DebugLessonsFragment
import com.belriria.student.feature.debug.lessons.DebugLessonsViewModelImpl

class DebugLessonsViewModelFactory : Factory<DebugLessonsViewModel> {
    private lateinit var fragmentProvider: Provider<DebugLessonsFragment>
    private lateinit var providerProvider: Provider<DebugLessonsViewModelImpl>

    companion object {
        @JvmStatic
        fun provideViewModel(fragment: DebugLessonsFragment, provider: javax.inject.Provider<DebugLessonsViewModelImpl>): DebugLessonsViewModel {
            // Each fragment instance keeps its own DebugLessonsViewModelImpl. The wrapped provider
            // is consulted only when that fragment's store has none for this class.
            return requireNotNull(androidx.lifecycle.ViewModelProvider(fragment, ViewModelFactoryWrapper(provider)).get(DebugLessonsViewModelImpl::class.java))
        }
    }

    override fun get(): DebugLessonsViewModel = provideViewModel(fragmentProvider.get(), providerProvider)
}
