/*
 * Supplies ClassroomView by fetching a ClassroomViewModelImpl from the activity's
 * ViewModelProvider. Every caller within the same ClassroomActivity gets the one instance held in
 * that activity's store, which the injected provider creates when it is absent.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import classroom.nav.ClassroomView
import classroom.nav.ClassroomViewModelImpl
import com.belriria.student.feature.classroom.parent.ClassroomActivity
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider

class ClassroomViewModelFactory : Factory<ClassroomView> {
    private lateinit var activityProvider: Provider<ClassroomActivity>
    private lateinit var providerProvider: Provider<ClassroomViewModelImpl>

    override fun get(): ClassroomView {
        return ClassroomViewModelFactory.createClassroomViewModel(
            activityProvider.get(), providerProvider
        )
    }

    companion object {
        @JvmStatic
        fun createClassroomViewModel(
            activity: ClassroomActivity,
            provider: javax.inject.Provider<ClassroomViewModelImpl>
        ): ClassroomView {
            val factoryAdapter = ViewModelFactoryWrapper(provider)
            // The wrapper's factory runs only when the activity's store holds no
            // ClassroomViewModelImpl yet; later calls return the stored one.
            val viewModel = ViewModelProvider(activity, factoryAdapter)
                .get(ClassroomViewModelImpl::class.java)
            return Preconditions.checkNotNullFromProvides(viewModel)
        }
    }
}
