package app.di.factories

import androidx.lifecycle.ViewModelProvider
import classroom.nav.ClassroomView
import classroom.nav.ClassroomViewModelImpl
import com.belriria.student.feature.classroom.leave.BrivoFenLeaveFragment

class BrivoFenLeaveViewModelFactory2 : Rb.b_2<ClassroomView> {
  private lateinit var module: BrivoFenLeaveModule

  private lateinit var fragmentProvider: Rb.d_2<BrivoFenLeaveFragment>

  private lateinit var providerProvider: Rb.d_2<ClassroomViewModelImpl>

  override fun get(): ClassroomView = BrivoFenLeaveViewModelFactory2.provideBrivoFenLeaveViewModel(module, fragmentProvider.get(), providerProvider)

  companion object {
    @JvmStatic
    fun provideBrivoFenLeaveViewModel(
      module: BrivoFenLeaveModule,
      fragment: BrivoFenLeaveFragment,
      provider: Wb.a_2<ClassroomViewModelImpl>
    ): ClassroomView {
      val viewModel: ClassroomView = ViewModelProvider(fragment.requireActivity(),
          ViewModelFactoryAdapter<ClassroomViewModelImpl>(provider)).get(ClassroomViewModelImpl::class.java)
      G6.a_2.j(viewModel)
      return viewModel
    }
  }
}
