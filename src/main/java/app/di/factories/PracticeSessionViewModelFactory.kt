/*
 * Supplies a PracticeView by looking up PracticeViewModelImpl in the PracticeFragment's
 * ViewModelStore through the static helper. The provider wrapper is asked to create one only when
 * the store is empty for that class.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import dagger.internal.Preconditions
import app.di.internal.Provider as BaseProvider
import app.di.internal.Factory
import app.di.internal.Provider
import com.belriria.student.feature.dashboard.practice.PracticeFragment
import practice.flow.PracticeView
import practice.flow.PracticeViewModelImpl

class PracticeSessionViewModelFactory : Factory<PracticeView> {
  private var module: ClassroomModule? = null

  private var fragmentProvider: Provider<PracticeFragment>? = null

  private var providerProvider: Provider<PracticeViewModelImpl>? = null

  override fun get(): PracticeView {
    return practiceSessionViewModel(module!!, fragmentProvider!!.get(), providerProvider!!)
  }

  companion object {
    @JvmStatic
    fun practiceSessionViewModel(instance: ClassroomModule, fragment: PracticeFragment,
        provider: BaseProvider<PracticeViewModelImpl>): PracticeView {
      // PracticeViewModelFactory takes the same fragment type but scopes DashboardViewModelImpl to
      // the activity, so these two view models differ in lifetime.
      val viewModel: PracticeView = ViewModelProvider(fragment, ViewModelFactoryWrapper(provider))
          .get(PracticeViewModelImpl::class.java)
      Preconditions.checkNotNullFromProvides(viewModel)
      return viewModel
    }
  }
}
