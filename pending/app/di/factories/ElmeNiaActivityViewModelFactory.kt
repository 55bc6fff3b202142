package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.onboarding.OnboardingItemContainerViewModel
import app.onboarding.OnboardingItemContainerViewModelImpl
import com.belriria.student.feature.onboarding.story_intro.ElmeNiaFragment

internal class ElmeNiaActivityViewModelFactory : Rb.b_2<Any> {
  private lateinit var module: ElmeNiaModule

  private lateinit var fragmentProvider: Rb.d_2<ElmeNiaFragment>

  private lateinit var providerProvider: Rb.d_2<OnboardingItemContainerViewModelImpl>

  override fun get(): Any =
      provideElmeNiaActivityViewModel(module, fragmentProvider.get(), providerProvider)

  companion object {
    fun provideElmeNiaActivityViewModel(
      module: ElmeNiaModule,
      fragment: ElmeNiaFragment,
      provider: Wb.a_2<OnboardingItemContainerViewModelImpl>,
    ): OnboardingItemContainerViewModel =
        ViewModelProvider(fragment.requireActivity(),
            ViewModelFactoryAdapter(provider)).get(OnboardingItemContainerViewModelImpl::class.java)
            .also { G6.a_2.j(it) }
  }
}
