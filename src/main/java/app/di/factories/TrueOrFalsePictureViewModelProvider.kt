/*
 * Resolves the LessonViewModel for a TrueOrFalsePictureFragment. get() passes the fragment to
 * provideViewModel, which keeps LessonSharedViewModelImpl in the host activity's ViewModelStore,
 * so the instance is not tied to this fragment alone.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import com.belriria.student.feature.dashboard.learning.exercise.true_or_false_picture.TrueOrFalsePictureFragment
import app.lesson.action.LessonViewModel
import app.lesson.action.LessonSharedViewModelImpl

class TrueOrFalsePictureViewModelProvider(
    private val fragmentProvider: Provider<TrueOrFalsePictureFragment>,
    private val module: TrueOrFalsePictureModule,
    private val providerProvider: Provider<LessonSharedViewModelImpl>
): Factory<LessonViewModel> {
    override fun get(): LessonViewModel {
        val fragment = fragmentProvider.get()
        return provideViewModel(module, fragment, providerProvider)
    }

    companion object {
        @JvmStatic
        fun provideViewModel(
            module: TrueOrFalsePictureModule,
            fragment: TrueOrFalsePictureFragment,
            provider: javax.inject.Provider<LessonSharedViewModelImpl>
        ): LessonViewModel {
            // With requireActivity() as owner, each fragment of the same activity that requests
            // LessonSharedViewModelImpl this way gets one shared instance. The call throws
            // IllegalStateException when the fragment is detached.
            return Preconditions.checkNotNullFromProvides<LessonSharedViewModelImpl>(
                ViewModelProvider(fragment.requireActivity(), ViewModelFactoryWrapper(provider)).get<LessonSharedViewModelImpl>()
            )
        }
    }
}
