/*
 * Supplies an OnboardingView from an OnboardingViewModelImpl stored in the activity that hosts the
 * StudyPlanFragment. Its state therefore outlives that fragment, and any lookup of
 * OnboardingViewModelImpl against that activity gets the same instance.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import dagger.internal.Preconditions
import app.di.internal.Provider as BaseProvider
import app.di.internal.Factory
import app.di.internal.Provider
import com.belriria.student.feature.onboarding.OnboardingViewModelImpl
import com.belriria.student.feature.onboarding.study_plan.StudyPlanFragment
import onboarding.flow.OnboardingView

class StudyPlanViewModelFactory(module: StudyPlanModule, fragmentProvider: Provider<StudyPlanFragment>,
    providerProvider: Provider<OnboardingViewModelImpl>) : Factory<OnboardingView> {
  private var module: StudyPlanModule? = module

  private var fragmentProvider: Provider<StudyPlanFragment>? = fragmentProvider

  private var providerProvider: Provider<OnboardingViewModelImpl>? = providerProvider

  override fun get(): OnboardingView {
    return studyPlanViewModel(module!!, fragmentProvider!!.get(), providerProvider!!)
  }

  companion object {
    @JvmStatic
    fun studyPlanViewModel(instance: StudyPlanModule, fragment: StudyPlanFragment,
        provider: BaseProvider<OnboardingViewModelImpl>): OnboardingView {
      // Scoped to the activity, not the fragment.
      val activity = fragment.requireActivity()
      // requireActivity above throws IllegalStateException for a detached fragment, and the
      // provider wrapper is used only when the activity's store holds no OnboardingViewModelImpl
      // yet.
      val viewModel: OnboardingView = ViewModelProvider(activity, ViewModelFactoryWrapper(provider))
          .get(OnboardingViewModelImpl::class.java)
      // Null results raise NullPointerException.
      Preconditions.checkNotNullFromProvides(viewModel)
      return viewModel
    }
  }
}
