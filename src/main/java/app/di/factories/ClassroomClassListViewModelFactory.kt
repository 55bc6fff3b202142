/*
 * Provides the class-list view model scoped to ClassroomClassListFragment. get() gathers the
 * injected pieces and delegates to a static method, which looks the Impl up in the fragment's
 * ViewModelStore.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.classroom.class_list.ClassroomClassListFragment
import com.belriria.student.feature.classroom.class_list.ClassroomClassListViewModel
import com.belriria.student.feature.classroom.class_list.ClassroomClassListViewModelImpl

internal class ClassroomClassListViewModelFactory : dagger.internal.Factory<Any> {
  private lateinit var module: ClassroomClassListModule

  private lateinit var fragmentProvider: dagger.internal.Provider<ClassroomClassListFragment>

  private lateinit var providerProvider: dagger.internal.Provider<ClassroomClassListViewModelImpl>

  override fun get(): Any =
      provideClassClassListViewModel(module, fragmentProvider.get(), providerProvider)

  companion object {
    // The lookup is keyed by the Impl class, so repeated calls for one fragment return the stored
    // instance. The result is exposed as ClassroomClassListViewModel, and Dagger's check throws
    // NullPointerException on null.
    @JvmStatic
    fun provideClassClassListViewModel(
      module: ClassroomClassListModule,
      fragment: ClassroomClassListFragment,
      provider: javax.inject.Provider<ClassroomClassListViewModelImpl>,
    ): ClassroomClassListViewModel =
        ViewModelProvider(fragment,
            ViewModelFactoryWrapper(provider)).get(ClassroomClassListViewModelImpl::class.java)
            .also { dagger.internal.Preconditions.checkNotNullFromProvides(it) }
  }
}
