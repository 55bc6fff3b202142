/*
 * Supplies the ClassroomView for the leave screen by resolving a ClassroomViewModelImpl scoped to
 * the fragment's host activity rather than to the fragment. get() takes the fragment from its
 * provider and passes it, with the view-model provider, to the static method. That method wraps
 * the provider in ViewModelFactoryWrapper and asks ViewModelProvider for the instance.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import classroom.nav.ClassroomView
import classroom.nav.ClassroomViewModelImpl
import com.belriria.student.feature.classroom.leave.BrivoFenLeaveFragment

internal class BrivoFenLeaveViewModelFactory2 : dagger.internal.Factory<ClassroomView> {
  private lateinit var module: BrivoFenLeaveModule

  private lateinit var fragmentProvider: dagger.internal.Provider<BrivoFenLeaveFragment>

  private lateinit var providerProvider: dagger.internal.Provider<ClassroomViewModelImpl>

  override fun get(): ClassroomView = BrivoFenLeaveViewModelFactory2.provideBrivoFenLeaveViewModel(module, fragmentProvider.get(), providerProvider)

  companion object {
    @JvmStatic
    fun provideBrivoFenLeaveViewModel(
      module: BrivoFenLeaveModule,
      fragment: BrivoFenLeaveFragment,
      provider: javax.inject.Provider<ClassroomViewModelImpl>
    ): ClassroomView {
      // The activity is the owner here, so any fragment in that activity that requests
      // ClassroomViewModelImpl from the activity's ViewModelProvider shares this instance.
      // requireActivity throws IllegalStateException if the fragment is not attached.
      val viewModel: ClassroomView = ViewModelProvider(fragment.requireActivity(),
          ViewModelFactoryWrapper<ClassroomViewModelImpl>(provider)).get(ClassroomViewModelImpl::class.java)
      // Dagger throws NullPointerException here if the result is null, so callers never receive
      // null.
      dagger.internal.Preconditions.checkNotNullFromProvides(viewModel)
      return viewModel
    }
  }
}
