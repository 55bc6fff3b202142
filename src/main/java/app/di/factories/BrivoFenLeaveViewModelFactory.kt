/*
 * Resolves the leave screen's view model through a ViewModelProvider owned by
 * BrivoFenLeaveFragment. The instance lives in that fragment's ViewModelStore and survives
 * configuration changes.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import classroom.leave.BrivoFenLeaveViewModel
import classroom.leave.BrivoFenLeaveViewModelImpl
import com.belriria.student.feature.classroom.leave.BrivoFenLeaveFragment

internal class BrivoFenLeaveViewModelFactory : dagger.internal.Factory<Any> {
  private lateinit var module: BrivoFenLeaveModule

  private lateinit var fragmentProvider: dagger.internal.Provider<BrivoFenLeaveFragment>

  private lateinit var providerProvider: dagger.internal.Provider<BrivoFenLeaveViewModelImpl>

  /**
   * The fragment is resolved now, but the Impl provider is passed on unresolved. A new Impl is
   * built only when the fragment's store does not already hold one.
   */
  override fun get(): Any = provideBrivoFenLeaveViewModel(module, fragmentProvider.get(),
      providerProvider)

  companion object {
    @JvmStatic
    fun provideBrivoFenLeaveViewModel(
      module: BrivoFenLeaveModule,
      fragment: BrivoFenLeaveFragment,
      provider: javax.inject.Provider<BrivoFenLeaveViewModelImpl>,
    ): BrivoFenLeaveViewModel =
        ViewModelProvider(fragment,
            ViewModelFactoryWrapper(provider)).get(BrivoFenLeaveViewModelImpl::class.java)
            .also { dagger.internal.Preconditions.checkNotNullFromProvides(it) }
  }
}
