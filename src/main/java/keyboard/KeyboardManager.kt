package keyboard

import android.view.View
import android.view.inputmethod.InputMethodManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Closes the soft keyboard through the [InputMethodManager] and tells its state to the screens.
 */
class KeyboardManager(private val inputMethodManager: InputMethodManager) {

    private val _state = MutableStateFlow(KeyboardState.CLOSED)
    val state: StateFlow<KeyboardState> = _state.asStateFlow()

    fun hideKeyboard(view: View) {
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        _state.value = KeyboardState.CLOSED
    }
}
