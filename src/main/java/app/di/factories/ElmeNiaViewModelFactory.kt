/*
 * Supplies ElmeNiaViewModelImpl scoped to ElmeNiaFragment itself, unlike the activity-scoped
 * container model built for the same fragment. It is therefore cleared together with the
 * fragment's store.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.onboarding.story_intro.ElmeNiaFragment
import elmenia.ElmeNiaViewModel
import elmenia.ElmeNiaViewModelImpl

internal class ElmeNiaViewModelFactory : dagger.internal.Factory<Any> {
  private lateinit var module: ElmeNiaModule

  private lateinit var fragmentProvider: dagger.internal.Provider<ElmeNiaFragment>

  private lateinit var providerProvider: dagger.internal.Provider<ElmeNiaViewModelImpl>

  /**
   * The fragment is fetched here while the Impl provider stays lazy. The wrapper receives that
   * provider and is consulted only when the store has no instance.
   */
  override fun get(): Any = provideElmeNiaViewModel(module, fragmentProvider.get(),
      providerProvider)

  companion object {
    @JvmStatic
    fun provideElmeNiaViewModel(
      module: ElmeNiaModule,
      fragment: ElmeNiaFragment,
      provider: javax.inject.Provider<ElmeNiaViewModelImpl>,
    ): ElmeNiaViewModel =
        ViewModelProvider(fragment,
            ViewModelFactoryWrapper(provider)).get(ElmeNiaViewModelImpl::class.java)
            .also { dagger.internal.Preconditions.checkNotNullFromProvides(it) }
  }
}
