package app.di.factories

import androidx.lifecycle.ViewModelProvider
import classroom.leave.BrivoFenLeaveViewModel
import classroom.leave.BrivoFenLeaveViewModelImpl
import com.belriria.student.feature.classroom.leave.BrivoFenLeaveFragment

internal class BrivoFenLeaveViewModelFactory : Rb.b_2<Any> {
  private lateinit var module: BrivoFenLeaveModule

  private lateinit var fragmentProvider: Rb.d_2<BrivoFenLeaveFragment>

  private lateinit var providerProvider: Rb.d_2<BrivoFenLeaveViewModelImpl>

  override fun get(): Any = provideBrivoFenLeaveViewModel(module, fragmentProvider.get(),
      providerProvider)

  companion object {
    fun provideBrivoFenLeaveViewModel(
      module: BrivoFenLeaveModule,
      fragment: BrivoFenLeaveFragment,
      provider: Wb.a_2<BrivoFenLeaveViewModelImpl>,
    ): BrivoFenLeaveViewModel =
        ViewModelProvider(fragment,
            ViewModelFactoryWrapper(provider)).get(BrivoFenLeaveViewModelImpl::class.java)
            .also { G6.a_2.j(it) }
  }
}
