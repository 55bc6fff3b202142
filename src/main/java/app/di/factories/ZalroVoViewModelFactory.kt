/*
 * Supplies the LessonViewModel for the word puzzle screen, with the module and providers handed in
 * through the constructor. get() reads the fragment and delegates to the static method. That
 * method returns the LessonSharedViewModelImpl owned by the fragment's host activity, creating it
 * through the wrapped provider only when the activity's store has none.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.lesson.action.LessonSharedViewModelImpl
import app.lesson.action.LessonViewModel
import com.belriria.student.feature.dashboard.learning.exercise.word_puzzle.ZalroVoFragment

class ZalroVoViewModelFactory(module: ZalroVoModule, fragmentProvider: dagger.internal.Provider<ZalroVoFragment>,
    providerProvider: dagger.internal.Provider<LessonSharedViewModelImpl>) : dagger.internal.Factory<LessonViewModel> {
  private var module: ZalroVoModule = module

  private var fragmentProvider: dagger.internal.Provider<ZalroVoFragment> = fragmentProvider

  private var providerProvider: dagger.internal.Provider<LessonSharedViewModelImpl> = providerProvider

  override fun get(): LessonViewModel = ZalroVoViewModelFactory.provideZalroVoViewModel(module, fragmentProvider.get(), providerProvider)

  companion object {
    @JvmStatic
    fun provideZalroVoViewModel(
      module: ZalroVoModule,
      fragment: ZalroVoFragment,
      provider: javax.inject.Provider<LessonSharedViewModelImpl>
    ): LessonViewModel {
      // The owner is the activity rather than the fragment, so this instance is shared with other
      // exercise fragments in the same activity that resolve LessonSharedViewModelImpl.
      // requireActivity throws if the fragment is detached.
      val viewModel: LessonViewModel = ViewModelProvider(fragment.requireActivity(),
          ViewModelFactoryWrapper<LessonSharedViewModelImpl>(provider)).get(LessonSharedViewModelImpl::class.java)
      // Throws NullPointerException on a null result.
      dagger.internal.Preconditions.checkNotNullFromProvides(viewModel)
      return viewModel
    }
  }
}
