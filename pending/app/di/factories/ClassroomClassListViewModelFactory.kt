package app.di.factories

import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.classroom.class_list.ClassroomClassListFragment
import com.belriria.student.feature.classroom.class_list.ClassroomClassListViewModel
import com.belriria.student.feature.classroom.class_list.ClassroomClassListViewModelImpl

internal class ClassroomClassListViewModelFactory : Rb.b_2<Any> {
  private lateinit var module: ClassroomClassListModule

  private lateinit var fragmentProvider: Rb.d_2<ClassroomClassListFragment>

  private lateinit var providerProvider: Rb.d_2<ClassroomClassListViewModelImpl>

  override fun get(): Any =
      provideClassClassListViewModel(module, fragmentProvider.get(), providerProvider)

  companion object {
    fun provideClassClassListViewModel(
      module: ClassroomClassListModule,
      fragment: ClassroomClassListFragment,
      provider: Wb.a_2<ClassroomClassListViewModelImpl>,
    ): ClassroomClassListViewModel =
        ViewModelProvider(fragment,
            ViewModelFactoryWrapper(provider)).get(ClassroomClassListViewModelImpl::class.java)
            .also { G6.a_2.j(it) }
  }
}
