/*
 * Supplies a PracticeExpressionsView through the static helper. The helper keeps one
 * PracticeExpressionsViewModelImpl per PracticeExpressionsFragment in that fragment's
 * ViewModelStore and creates it through the wrapped provider only on the first lookup.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import dagger.internal.Preconditions
import app.di.internal.Provider as BaseProvider
import app.di.internal.Factory
import app.di.internal.Provider
import app.practice.expressions.PracticeExpressionsView
import app.practice.expressions.PracticeExpressionsViewModelImpl
import com.belriria.student.feature.dashboard.practice.practice_expressions.PracticeExpressionsFragment

class PracticeExpressionsViewModelFactory : Factory<PracticeExpressionsView> {
  private var module: ClassroomModule? = null

  private var fragmentProvider: Provider<PracticeExpressionsFragment>? = null

  private var providerProvider: Provider<PracticeExpressionsViewModelImpl>? = null

  override fun get(): PracticeExpressionsView {
    return practiceExpressionsViewModel(module!!, fragmentProvider!!.get(), providerProvider!!)
  }

  companion object {
    @JvmStatic
    fun practiceExpressionsViewModel(instance: ClassroomModule,
        fragment: PracticeExpressionsFragment,
        provider: BaseProvider<PracticeExpressionsViewModelImpl>): PracticeExpressionsView {
      // The owner is the fragment, so the instance is cleared with the fragment's store and is not
      // shared with the activity or with sibling fragments.
      val viewModel: PracticeExpressionsView = ViewModelProvider(fragment, ViewModelFactoryWrapper(provider))
          .get(PracticeExpressionsViewModelImpl::class.java)
      // A null becomes NullPointerException here.
      Preconditions.checkNotNullFromProvides(viewModel)
      return viewModel
    }
  }
}
