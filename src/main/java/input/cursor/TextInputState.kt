/*
 * Exposes cursor visibility, the editable input text and a cursor-position setter.
 */
package input.cursor

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

interface TextInputState {
    val cursorVisible: StateFlow<Boolean>
    val userInputText: MutableStateFlow<String?>
    fun setCursorPosition(position: Int)
}
