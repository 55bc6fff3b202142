/*
 * Tracks a cursor position within the input text. splitAtCursor stores the text before and after
 * the cursor and hides the cursor. insertResult then rebuilds the text around a result from that
 * stored split, so the split must come first.
 */
package input.cursor

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class TextInputStateImpl : TextInputState {
    private val cursorPosition = MutableStateFlow(0)
    override val userInputText = MutableStateFlow<String?>(null)
    private val _isCursorVisible = MutableStateFlow(true)
    override val cursorVisible = _isCursorVisible.asStateFlow()
    private var textBeforeCursor = ""
    private var textAfterCursor = ""

    override fun setCursorPosition(position: Int) {
        cursorPosition.value = position
    }

    fun showCursor() {
        _isCursorVisible.value = true
    }

    fun insertResult(result: String) {
        // A space always follows the result. With "ab" before, "cd" after and "X" given, the text
        // becomes "abX cd". Without a prior split it becomes "X ".
        userInputText.value = "$textBeforeCursor$result $textAfterCursor"
    }

    fun splitAtCursor() {
        with(cursorPosition.value) {
            val inputLength = userInputText.value?.length ?: 0
            // A cursor past the text's end matches neither branch and keeps the previous split.
            when {
                this == inputLength -> {
                    textBeforeCursor = userInputText.value ?: ""
                    textAfterCursor = ""
                }

                this < inputLength -> {
                    textBeforeCursor = userInputText.value!!.substring(0, this)
                    textAfterCursor = userInputText.value!!.substring(this)
                }
            }
        }
        // The cursor is hidden in every case, including when no branch ran.
        _isCursorVisible.value = false
    }
}
