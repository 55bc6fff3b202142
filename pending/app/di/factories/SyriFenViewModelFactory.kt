package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.syrifen.SyriFenView
import app.syrifen.SyriFenViewModel
import com.belriria.student.feature.dashboard.learning.chatbot.language_correction.SyriFenFragment

class SyriFenViewModelFactory : Rb.b_2<SyriFenView> {
  private lateinit var module: SyriFenModule

  private lateinit var fragmentProvider: Rb.d_2<SyriFenFragment>

  private lateinit var providerProvider: Rb.d_2<SyriFenViewModel>

  override fun get(): SyriFenView = SyriFenViewModelFactory.provideSyriFenViewModel(module, fragmentProvider.get(), providerProvider)

  companion object {
    @JvmStatic
    fun provideSyriFenViewModel(
      module: SyriFenModule,
      fragment: SyriFenFragment,
      provider: Wb.a_2<SyriFenViewModel>
    ): SyriFenView {
      val viewModel: SyriFenView = ViewModelProvider(fragment,
          ViewModelFactoryWrapper(provider)).get(SyriFenViewModel::class.java)
      G6.a_2.j(viewModel)
      return viewModel
    }
  }
}
