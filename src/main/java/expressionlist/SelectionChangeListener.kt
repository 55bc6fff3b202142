package expressionlist

import input.cursor.TextInputState

/** Hands a new selection start of a text field to the input state as the cursor position. */
class SelectionChangeListener(
    private val inputState: TextInputState?,
    private val sourceId: Int
) : (Int, Int) -> Unit {

    override fun invoke(start: Int, end: Int) {
        inputState?.setCursorPosition(start)
    }
}
