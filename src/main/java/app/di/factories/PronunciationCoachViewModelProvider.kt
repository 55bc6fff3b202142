/*
 * Resolves the PronunciationViewModel for a PronunciationFragment, and the class is visible only
 * within its module. get() passes the fragment to provideViewModel, which looks up
 * PronunciationViewModelImpl in the fragment's ViewModelStore and creates it from the injected
 * provider, through ViewModelFactoryWrapper, only when none is stored.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import pronunciation.PronunciationViewModel
import pronunciation.PronunciationViewModelImpl
import com.belriria.student.feature.dashboard.learning.exercise.pronunciation.PronunciationFragment

internal class PronunciationCoachViewModelProvider(
    private val fragmentProvider: Provider<PronunciationFragment>,
    private val module: PronunciationModule,
    private val providerProvider: Provider<PronunciationViewModelImpl>
): Factory<PronunciationViewModel> {
    override fun get(): PronunciationViewModel {
        val fragment = fragmentProvider.get()
        return provideViewModel(module, fragment, providerProvider)
    }

    companion object {
        @JvmStatic
        fun provideViewModel(
            module: PronunciationModule,
            fragment: PronunciationFragment,
            provider: javax.inject.Provider<PronunciationViewModelImpl>
        ): PronunciationViewModel {
            return Preconditions.checkNotNullFromProvides<PronunciationViewModelImpl>(
                ViewModelProvider(fragment, ViewModelFactoryWrapper(provider)).get<PronunciationViewModelImpl>()
            )
        }
    }
}
