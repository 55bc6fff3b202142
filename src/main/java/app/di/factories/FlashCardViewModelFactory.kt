/*
 * Supplies the shared LessonViewModel for a FlashCardBottomSheetFragment by storing the
 * LessonSharedViewModelImpl in the host activity. The bottom sheet thus sees the same instance as
 * other fragments of that activity that request this class, and the instance outlives the sheet.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.lesson.action.LessonSharedViewModelImpl
import app.lesson.action.LessonViewModel
import com.belriria.student.feature.dashboard.learning.flash_card.bottomsheet.FlashCardBottomSheetFragment
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider

class FlashCardViewModelFactory : Factory<LessonViewModel> {
    private lateinit var module: FlashCardModule
    private lateinit var fragmentProvider: Provider<FlashCardBottomSheetFragment>
    private lateinit var providerProvider: Provider<LessonSharedViewModelImpl>

    override fun get(): LessonViewModel {
        return FlashCardViewModelFactory.createFlashCardViewModel(
            module, fragmentProvider.get(), providerProvider
        )
    }

    companion object {
        @JvmStatic
        fun createFlashCardViewModel(
            module: FlashCardModule,
            fragment: FlashCardBottomSheetFragment,
            provider: javax.inject.Provider<LessonSharedViewModelImpl>
        ): LessonViewModel {
            // Scoped to the host activity.
            val activity = fragment.requireActivity()
            // requireActivity() above throws IllegalStateException when the sheet is not attached
            // to an activity.
            val viewModelWrapper = ViewModelFactoryWrapper(provider)
            // Creation through the wrapper happens only if the activity's store has no
            // LessonSharedViewModelImpl yet.
            val viewModel = ViewModelProvider(activity, viewModelWrapper)
                .get(LessonSharedViewModelImpl::class.java)
            return Preconditions.checkNotNullFromProvides(viewModel)
        }
    }
}
