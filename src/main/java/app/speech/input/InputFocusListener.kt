package app.speech.input

import android.view.View
import android.widget.EditText
import input.cursor.TextInputState

/** Hands the cursor position of [editText] to the input state when the field gains focus. */
class InputFocusListener(
    private val inputState: TextInputState?,
    private val editText: EditText
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            inputState?.setCursorPosition(editText.selectionStart)
        }
    }
}
