/*
 * Supplies a LessonViewModel shared across one activity. Although it is injected for a
 * DalsaLixFragment, the LessonSharedViewModelImpl is fetched from the host activity's store. Other
 * fragments of that activity asking for the same class therefore get the same instance.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.lesson.action.LessonSharedViewModelImpl
import app.lesson.action.LessonViewModel
import com.belriria.student.feature.dashboard.learning.exercise.fill_the_gap.DalsaLixFragment
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider

class DalsaLixSharedViewModelFactory : Factory<LessonViewModel> {
    private lateinit var module: DalsaLixModule
    private lateinit var fragmentProvider: Provider<DalsaLixFragment>
    private lateinit var providerProvider: Provider<LessonSharedViewModelImpl>

    override fun get(): LessonViewModel {
        return DalsaLixSharedViewModelFactory.createDalsaLixSharedViewModel(
            module, fragmentProvider.get(), providerProvider
        )
    }

    companion object {
        @JvmStatic
        fun createDalsaLixSharedViewModel(
            module: DalsaLixModule,
            fragment: DalsaLixFragment,
            provider: javax.inject.Provider<LessonSharedViewModelImpl>
        ): LessonViewModel {
            // Scoped to the host activity.
            val activity = fragment.requireActivity()
            // requireActivity() above throws IllegalStateException if the fragment is not
            // attached, so get() must run while the fragment is attached.
            val factoryAdapter = ViewModelFactoryWrapper(provider)
            // A stored LessonSharedViewModelImpl is returned as is; the wrapper creates one only
            // on the first request within the activity.
            val viewModel = ViewModelProvider(activity, factoryAdapter)
                .get(LessonSharedViewModelImpl::class.java)
            return Preconditions.checkNotNullFromProvides(viewModel)
        }
    }
}
