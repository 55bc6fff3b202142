/*
 * Attaches a watcher that keeps the cursor after each edit's inserted text.
 */
package app.speech.input

import android.widget.EditText

fun EditText.moveCursorToEndOnChange() {
    addTextChangedListener(SelectionTextWatcher(editText = this))
}
