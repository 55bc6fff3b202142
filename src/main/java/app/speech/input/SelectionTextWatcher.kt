/*
 * Moves an EditText's cursor in response to its own text changes; only onTextChanged acts, and the
 * other two callbacks do nothing.
 */
package app.speech.input

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class SelectionTextWatcher (private val editText: EditText) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    /**
     * Example: inserting two characters at offset 3 gives start 3 and count 2, so the cursor lands
     * at offset 5.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Places the cursor right after the newly inserted text
        editText.setSelection(start + count)
    }
}
