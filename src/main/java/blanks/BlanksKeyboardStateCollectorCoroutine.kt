/*
 * Listens to the view model's stream of keyboard states and clears focus from the answer input
 * whenever the keyboard closes. collect suspends for as long as the stream runs, so it must be
 * launched from a coroutine.
 */
package blanks

import com.belriria.student.feature.dashboard.learning.exercise.blanks.BlanksFragment
import keyboard.KeyboardState
import kotlinx.coroutines.flow.FlowCollector

internal class BlanksKeyboardStateCollectorCoroutine(private val fragment: BlanksFragment) {

    suspend fun collect() {
        fragment.viewModel.observeErrors().collect(KeyboardClosedCollector(fragment))
    }

    // Drops the focus from the answer input once the keyboard has been closed.
    private class KeyboardClosedCollector(private val fragment: BlanksFragment) :
            FlowCollector<KeyboardState> {
        override suspend fun emit(value: KeyboardState) {
            // Any other state is ignored, so this collector only ever removes focus.
            if (value == KeyboardState.CLOSED)
                fragment.binding.inputContainer.textInput.clearFocus()
        }
    }
}
