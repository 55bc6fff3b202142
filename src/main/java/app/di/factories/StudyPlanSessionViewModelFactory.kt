/*
 * Supplies a StudyPlanView backed by a StudyPlanViewModelImpl kept in the StudyPlanFragment's own
 * ViewModelStore. StudyPlanViewModelFactory resolves a second view model from the same fragment
 * type but scopes it to the activity, so the two live for different spans.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import dagger.internal.Preconditions
import app.di.internal.Provider as BaseProvider
import app.di.internal.Factory
import app.di.internal.Provider
import app.studyplan.StudyPlanView
import app.studyplan.StudyPlanViewModelImpl
import com.belriria.student.feature.onboarding.study_plan.StudyPlanFragment

class StudyPlanSessionViewModelFactory(module: StudyPlanModule, fragmentProvider: Provider<StudyPlanFragment>,
    providerProvider: Provider<StudyPlanViewModelImpl>) : Factory<StudyPlanView> {
  private var module: StudyPlanModule? = module

  private var fragmentProvider: Provider<StudyPlanFragment>? = fragmentProvider

  private var providerProvider: Provider<StudyPlanViewModelImpl>? = providerProvider

  override fun get(): StudyPlanView {
    // The fragment is resolved per call, while the view model provider passes through unresolved,
    // for ViewModelProvider to use when its store lacks an instance.
    return studyPlanSessionViewModel(module!!, fragmentProvider!!.get(), providerProvider!!)
  }

  companion object {
    @JvmStatic
    fun studyPlanSessionViewModel(instance: StudyPlanModule, fragment: StudyPlanFragment,
        provider: BaseProvider<StudyPlanViewModelImpl>): StudyPlanView {
      val viewModel: StudyPlanView = ViewModelProvider(fragment, ViewModelFactoryWrapper(provider))
          .get(StudyPlanViewModelImpl::class.java)
      Preconditions.checkNotNullFromProvides(viewModel)
      return viewModel
    }
  }
}
