/*
 * Supplies the single choice exercise view model scoped to SingleChoiceFragment: get() fetches the
 * fragment and passes it, the module and the Impl provider to provideViewModel. The fragment owns
 * the ViewModelProvider, so each fragment instance gets its own view model, reused while that
 * fragment's store lives.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.di.internal.Factory
import app.di.internal.Provider
import com.belriria.student.feature.dashboard.learning.exercise.single_choice.SingleChoiceFragment
import singlechoice.SingleChoiceViewModel
import singlechoice.SingleChoiceViewModelImpl

class SingleChoiceViewModelFactory2 : Factory<SingleChoiceViewModel> {
    private lateinit var module: SingleChoiceModule
    private lateinit var fragmentProvider: Provider<SingleChoiceFragment>
    private lateinit var providerProvider: Provider<SingleChoiceViewModelImpl>

    companion object {
        @JvmStatic
        fun provideViewModel(
            `module`: SingleChoiceModule,
            fragment: SingleChoiceFragment,
            provider: javax.inject.Provider<SingleChoiceViewModelImpl>
        ): SingleChoiceViewModel {
          // Unlike the activity-scoped factories, the owner here is the fragment itself, so two
          // SingleChoiceFragment instances never share state.
          val viewModel = ViewModelProvider(fragment, ViewModelFactoryWrapper(provider)).get(SingleChoiceViewModelImpl::class.java)
          dagger.internal.Preconditions.checkNotNullFromProvides(viewModel)
          return viewModel
        }
    }

    override fun get() : SingleChoiceViewModel {
        return provideViewModel(module, fragmentProvider.get(), providerProvider)
    }
}
