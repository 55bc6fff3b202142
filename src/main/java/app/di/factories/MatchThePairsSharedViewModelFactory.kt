/*
 * Supplies the LessonViewModel for a MatchThePairsFragment from the host activity's
 * ViewModelStore. This exercise and any sibling fragment of the activity that requests
 * LessonSharedViewModelImpl share one instance. get() itself only passes the module, the fragment
 * and the provider to the static creator.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.lesson.action.LessonSharedViewModelImpl
import app.lesson.action.LessonViewModel
import com.belriria.student.feature.dashboard.learning.exercise.match_the_pairs.MatchThePairsFragment
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider

class MatchThePairsSharedViewModelFactory : Factory<LessonViewModel> {
    private lateinit var module: MatchThePairsModule
    private lateinit var fragmentProvider: Provider<MatchThePairsFragment>
    private lateinit var providerProvider: Provider<LessonSharedViewModelImpl>

    override fun get(): LessonViewModel {
        return MatchThePairsSharedViewModelFactory.createMatchThePairsSharedViewModel(
            module, fragmentProvider.get(), providerProvider
        )
    }

    companion object {
        @JvmStatic
        fun createMatchThePairsSharedViewModel(
            module: MatchThePairsModule,
            fragment: MatchThePairsFragment,
            provider: javax.inject.Provider<LessonSharedViewModelImpl>
        ): LessonViewModel {
            // Scoped to the host activity.
            val activity = fragment.requireActivity()
            // requireActivity() above throws IllegalStateException if the fragment is detached, so
            // get() must run while it is attached.
            val factoryAdapter = ViewModelFactoryWrapper(provider)
            // The lookup is keyed by LessonSharedViewModelImpl in the activity store, and the
            // wrapper is called only when none exists.
            val viewModel = ViewModelProvider(activity, factoryAdapter)
                .get(LessonSharedViewModelImpl::class.java)
            return Preconditions.checkNotNullFromProvides(viewModel)
        }
    }
}
