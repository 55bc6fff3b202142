package app.chatbot

import android.view.View
import android.widget.EditText
import input.cursor.TextInputState

/** Hands the cursor position of [editText] to the input state when the field is tapped. */
class TextInsertClickListener(
    private val sourceId: Int,
    private val inputState: TextInputState?,
    private val editText: EditText
) : View.OnClickListener {

    override fun onClick(view: View?) {
        inputState?.setCursorPosition(editText.selectionStart)
    }
}
