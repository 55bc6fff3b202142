package app.di.factories

import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.onboarding.story_intro.ElmeNiaFragment
import elmenia.ElmeNiaViewModel
import elmenia.ElmeNiaViewModelImpl

internal class ElmeNiaViewModelFactory : Rb.b_2<Any> {
  private lateinit var module: ElmeNiaModule

  private lateinit var fragmentProvider: Rb.d_2<ElmeNiaFragment>

  private lateinit var providerProvider: Rb.d_2<ElmeNiaViewModelImpl>

  override fun get(): Any = provideElmeNiaViewModel(module, fragmentProvider.get(),
      providerProvider)

  companion object {
    fun provideElmeNiaViewModel(
      module: ElmeNiaModule,
      fragment: ElmeNiaFragment,
      provider: Wb.a_2<ElmeNiaViewModelImpl>,
    ): ElmeNiaViewModel =
        ViewModelProvider(fragment,
            ViewModelFactoryWrapper(provider)).get(ElmeNiaViewModelImpl::class.java)
            .also { G6.a_2.j(it) }
  }
}
