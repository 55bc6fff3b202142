/*
 * Supplies the classroom view model scoped to the activity that hosts the assignments fragment, so
 * every fragment in that activity that asks for it receives the same instance.
 */
package app.di.factories

import app.di.internal.Factory
import app.di.internal.Provider
import classroom.nav.ClassroomView
import classroom.nav.ClassroomViewModelImpl
import com.belriria.student.feature.classroom.assignments.AssignmentsFragment

class AssignmentsActivityViewModelFactory : Factory<ClassroomView> {
    private lateinit var module: AssignmentsModule
    private lateinit var fragmentProvider: Provider<AssignmentsFragment>
    private lateinit var providerProvider: Provider<ClassroomViewModelImpl>

    companion object {
        @JvmStatic
        fun provideViewModel(module: AssignmentsModule, fragment: AssignmentsFragment, provider: javax.inject.Provider<ClassroomViewModelImpl>): ClassroomView {
            // requireActivity throws if the fragment is not attached. ViewModelProvider returns
            // the instance already stored for this class in the activity, and builds one through
            // the wrapped provider only when none exists.
            return requireNotNull(androidx.lifecycle.ViewModelProvider(fragment.requireActivity(), ViewModelFactoryWrapper(provider)).get(ClassroomViewModelImpl::class.java))
        }
    }

    override fun get(): ClassroomView = provideViewModel(module, fragmentProvider.get(), providerProvider)
}
