/*
 * Looks up ClassroomJoinViewModelImpl in ClassroomJoinFragment's ViewModelStore and returns it
 * typed as ClassroomJoinView. ViewModelProvider calls the wrapped factory only when no instance is
 * stored yet.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import classroom.join.ClassroomJoinView
import classroom.join.ClassroomJoinViewModelImpl
import com.belriria.student.feature.classroom.join.ClassroomJoinFragment

internal class ClassroomJoinViewModelFactory : dagger.internal.Factory<Any> {
  /**
   * This field is lateinit, so get() throws UninitializedPropertyAccessException if it runs before
   * the field is assigned. The same holds for the two provider fields below.
   */
  private lateinit var module: ClassroomJoinModule

  private lateinit var fragmentProvider: dagger.internal.Provider<ClassroomJoinFragment>

  private lateinit var providerProvider: dagger.internal.Provider<ClassroomJoinViewModelImpl>

  override fun get(): Any = provideClassroomJoinViewModel(module, fragmentProvider.get(),
      providerProvider)

  companion object {
    @JvmStatic
    fun provideClassroomJoinViewModel(
      module: ClassroomJoinModule,
      fragment: ClassroomJoinFragment,
      provider: javax.inject.Provider<ClassroomJoinViewModelImpl>,
    ): ClassroomJoinView = ViewModelProvider(fragment,
        ViewModelFactoryWrapper(provider)).get(ClassroomJoinViewModelImpl::class.java)
        .also { dagger.internal.Preconditions.checkNotNullFromProvides(it) }
  }
}
