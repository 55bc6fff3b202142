/*
 * Builds DalsaLixLessonViewModelBase from a DalsaLixLessonViewModel kept in the DalsaLixFragment's
 * ViewModelStore. The constructor widens its two dependencies to Provider fields, and each get()
 * combines them again.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import lesson.DalsaLixLessonProvider
import youtube.player.DalsaLixLessonViewModel
import youtube.player.DalsaLixLessonViewModelBase
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.Preconditions
import dagger.internal.Provider
import com.belriria.student.feature.dashboard.learning.exercise.fill_the_gap.DalsaLixFragment

class DalsaLixLessonViewModelFactory(
    private val module: DalsaLixModule,
    fragmentProvider: InstanceFactory<DalsaLixFragment>,
    providerProvider: DalsaLixLessonProvider,
) : Factory<DalsaLixLessonViewModelBase> {
    private val fragmentProvider: Provider<DalsaLixFragment>
    private val providerProvider: Provider<DalsaLixLessonViewModel>

    /**
     * Assigning the constructor arguments to these Provider-typed fields requires both argument
     * types to be Providers of the matching element types.
     */
    init {
        this.fragmentProvider = fragmentProvider
        this.providerProvider = providerProvider
    }

    override fun get(): DalsaLixLessonViewModelBase {
        val fragment = fragmentProvider.get()
        val viewModelWrapper = ViewModelFactoryWrapper(providerProvider)
        // The wrapper's factory is used only when the fragment's store holds no
        // DalsaLixLessonViewModel yet; otherwise the stored one is returned.
        val viewModel = ViewModelProvider(fragment, viewModelWrapper)
            .get(DalsaLixLessonViewModel::class.java)
        return Preconditions.checkNotNullFromProvides(viewModel)
    }
}
