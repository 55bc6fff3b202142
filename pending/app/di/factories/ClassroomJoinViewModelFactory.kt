package app.di.factories

import androidx.lifecycle.ViewModelProvider
import classroom.join.ClassroomJoinView
import classroom.join.ClassroomJoinViewModelImpl
import com.belriria.student.feature.classroom.join.ClassroomJoinFragment

internal class ClassroomJoinViewModelFactory : Rb.b_2<Any> {
  private lateinit var module: ClassroomJoinModule

  private lateinit var fragmentProvider: Rb.d_2<ClassroomJoinFragment>

  private lateinit var providerProvider: Rb.d_2<ClassroomJoinViewModelImpl>

  override fun get(): Any = provideClassroomJoinViewModel(module, fragmentProvider.get(),
      providerProvider)

  companion object {
    fun provideClassroomJoinViewModel(
      module: ClassroomJoinModule,
      fragment: ClassroomJoinFragment,
      provider: Wb.a_2<ClassroomJoinViewModelImpl>,
    ): ClassroomJoinView = ViewModelProvider(fragment,
        ViewModelFactoryWrapper(provider)).get(ClassroomJoinViewModelImpl::class.java)
        .also { G6.a_2.j(it) }
  }
}
