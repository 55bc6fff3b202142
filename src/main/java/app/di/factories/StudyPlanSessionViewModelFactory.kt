package app.di.factories

import androidx.lifecycle.ViewModelProvider
import dagger.internal.Preconditions
import app.di.internal.Provider as BaseProvider
import app.di.internal.Factory
import app.di.internal.Provider
import app.studyplan.StudyPlanView
import app.studyplan.StudyPlanViewModelImpl
import com.belriria.student.feature.onboarding.study_plan.StudyPlanFragment

class StudyPlanSessionViewModelFactory : Factory<StudyPlanView> {
  private var module: StudyPlanModule? = null

  private var fragmentProvider: Provider<StudyPlanFragment>? = null

  private var providerProvider: Provider<StudyPlanViewModelImpl>? = null

  /**
   * module, fragmentProvider and providerProvider must be non-null. Otherwise !! throws
   * NullPointerException.
   */
  override fun get(): StudyPlanView {
    return studyPlanSessionViewModel(module!!, fragmentProvider!!.get(), providerProvider!!)
  }

  companion object {
    /**
     * Fragment-scoped: StudyPlanViewModelImpl lives in this fragment's store, while
     * StudyPlanViewModelFactory takes the same fragment type to the activity store.
     */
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
