/*
 * Packs five single-argument callbacks into one function type: kind picks the branch, and target
 * is cast to the object that branch needs. Kinds 0 to 3 have their own branches, and any other
 * value falls to the flash-card branch. A target or argument of the wrong type throws
 * ClassCastException.
 */
package dashboard.practice.lessons

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import androidx.savedstate.read
import app.error.ErrorHandlers
import app.event.EventListener
import app.event.bus.ClassroomEvent
import app.practice.searchlessons.LevelContentsSubscriber
import app.practice.searchlessons.SearchLessonsViewModelImpl
import flashcard.FlashCardViewModelImpl
import flashcard.UpdateLikeTooltipShownErrorHandler
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Several single-argument callbacks sharing one class; [kind] selects the callback.
 */
internal class ActionFunction(
    private val target: Any,
    private val kind: Int
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val viewModel = target as PracticeLessonsViewModelImpl
                // tryEmit does not suspend; if the shared flow cannot take the value right away,
                // the trigger is dropped and the returned false is ignored.
                viewModel.reloadTrigger.tryEmit(Unit)
                return Unit
            }
            1 -> {
                val viewModel = target as SearchLessonsViewModelImpl
                viewModel.viewModelScope.launch(
                    block = LevelContentsSubscriber(viewModel, value as Flow<*>)
                )
                return Unit
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val reference = target as AtomicReference<Bundle?>
                val key = value as String
                val bundle = reference.get()
                // The result is true when no bundle is stored or the bundle lacks the key. A
                // stored bundle that contains the key gives false.
                return if (bundle != null) !bundle.read { contains(key) } else true
            }
            3 -> {
                val event = target as ClassroomEvent
                (value as EventListener).onEvent(event)
                return Unit
            }
            else -> {
                // Any kind other than 0 to 3 lands here, including negative values.
                val viewModel = target as FlashCardViewModelImpl
                (value as ErrorHandlers.Builder).handle(
                    "updateFlashCardLikeTooltipShownUserSetting",
                    UpdateLikeTooltipShownErrorHandler(viewModel)
                )
                return Unit
            }
        }
    }
}
