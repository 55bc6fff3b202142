/*
 * Resolves the LessonViewModel for a PronunciationFragment. get() passes the fragment to
 * provideViewModel, which stores LessonSharedViewModelImpl in the host activity's ViewModelStore
 * rather than the fragment's.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import com.belriria.student.feature.dashboard.learning.exercise.pronunciation.PronunciationFragment
import app.lesson.action.LessonSharedViewModelImpl
import app.lesson.action.LessonViewModel

class PronunciationSessionViewModelProvider(
    private val fragmentProvider: Provider<PronunciationFragment>,
    private val module: PronunciationModule,
    private val providerProvider: Provider<LessonSharedViewModelImpl>
): Factory<LessonViewModel> {
    override fun get(): LessonViewModel {
        val fragment = fragmentProvider.get()
        return provideViewModel(module, fragment, providerProvider)
    }

    companion object {
        @JvmStatic
        fun provideViewModel(
            module: PronunciationModule,
            fragment: PronunciationFragment,
            provider: javax.inject.Provider<LessonSharedViewModelImpl>
        ): LessonViewModel {
            // Scoping to requireActivity() means fragments of the same activity share one
            // LessonSharedViewModelImpl. The call throws IllegalStateException if the fragment is
            // not attached.
            return Preconditions.checkNotNullFromProvides<LessonSharedViewModelImpl>(
                ViewModelProvider(fragment.requireActivity(), ViewModelFactoryWrapper(provider)).get<LessonSharedViewModelImpl>()
            )
        }
    }
}
