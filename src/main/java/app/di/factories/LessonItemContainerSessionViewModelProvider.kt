/*
 * Resolves the LessonViewModel for a LessonItemContainerFragment. get() passes the fragment to
 * provideViewModel, which keeps LessonSharedViewModelImpl in the host activity's ViewModelStore
 * rather than the fragment's.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import app.lesson.action.LessonSharedViewModelImpl
import app.lesson.action.LessonViewModel
import com.belriria.student.feature.dashboard.learning.lesson_item_container.LessonItemContainerFragment

class LessonItemContainerSessionViewModelProvider(
    private val fragmentProvider: Provider<LessonItemContainerFragment>,
    private val module: LessonItemContainerModule,
    private val providerProvider: Provider<LessonSharedViewModelImpl>
): Factory<LessonViewModel> {
    override fun get(): LessonViewModel {
        val fragment = fragmentProvider.get()
        return provideViewModel(module, fragment, providerProvider)
    }

    companion object {
        @JvmStatic
        fun provideViewModel(
            module: LessonItemContainerModule,
            fragment: LessonItemContainerFragment,
            provider: javax.inject.Provider<LessonSharedViewModelImpl>
        ): LessonViewModel {
            // Because the owner is requireActivity(), every fragment of the same activity that
            // requests LessonSharedViewModelImpl this way receives one instance. requireActivity()
            // throws IllegalStateException if the fragment is not attached.
            return Preconditions.checkNotNullFromProvides<LessonSharedViewModelImpl>(
                ViewModelProvider(fragment.requireActivity(), ViewModelFactoryWrapper(provider)).get<LessonSharedViewModelImpl>()
            )
        }
    }
}
