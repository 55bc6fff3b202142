package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.languagechooser.LanguageChooserViewModel
import com.belriria.student.feature.dashboard.language_chooser.LanguageChooserFragment
import com.belriria.student.feature.dashboard.language_chooser.LanguageChooserViewModelImpl

class LanguageChooserViewModelFactory : Rb.b_2<LanguageChooserViewModel> {
  private lateinit var module: LanguageChooserModule

  private lateinit var fragmentProvider: Rb.d_2<LanguageChooserFragment>

  private lateinit var providerProvider: Rb.d_2<LanguageChooserViewModelImpl>

  override fun get(): LanguageChooserViewModel = LanguageChooserViewModelFactory.provideLanguageChooserViewModel(module, fragmentProvider.get(), providerProvider)

  companion object {
    @JvmStatic
    fun provideLanguageChooserViewModel(
      module: LanguageChooserModule,
      fragment: LanguageChooserFragment,
      provider: Wb.a_2<LanguageChooserViewModelImpl>
    ): LanguageChooserViewModel {
      val viewModel: LanguageChooserViewModel = ViewModelProvider(fragment,
          ViewModelFactoryWrapper(provider)).get(LanguageChooserViewModelImpl::class.java)
      G6.a_2.j(viewModel)
      return viewModel
    }
  }
}
