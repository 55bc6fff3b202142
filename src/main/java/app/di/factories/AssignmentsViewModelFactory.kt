/*
 * Supplies the assignments view model scoped to the fragment itself. The instance lives in that
 * fragment's view model store rather than the activity's.
 */
package app.di.factories

import app.di.internal.Factory
import app.di.internal.Provider
import assignments.AssignmentsViewModel
import assignments.AssignmentsViewModelImpl
import com.belriria.student.feature.classroom.assignments.AssignmentsFragment

class AssignmentsViewModelFactory : Factory<AssignmentsViewModel> {
    private lateinit var module: AssignmentsModule
    private lateinit var fragmentProvider: Provider<AssignmentsFragment>
    private lateinit var providerProvider: Provider<AssignmentsViewModelImpl>

    companion object {
        @JvmStatic
        fun provideViewModel(module: AssignmentsModule, fragment: AssignmentsFragment, provider: javax.inject.Provider<AssignmentsViewModelImpl>): AssignmentsViewModel {
            // The first request from a fragment builds the instance through the wrapped provider.
            // Later requests from the same fragment get back the stored instance, so its state
            // survives recreation of the fragment's view.
            return requireNotNull(androidx.lifecycle.ViewModelProvider(fragment, ViewModelFactoryWrapper(provider)).get(AssignmentsViewModelImpl::class.java))
        }
    }

    override fun get(): AssignmentsViewModel = provideViewModel(module, fragmentProvider.get(), providerProvider)
}
