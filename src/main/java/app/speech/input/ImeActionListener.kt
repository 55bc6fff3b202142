package app.speech.input

import android.view.KeyEvent
import android.widget.EditText
import android.widget.TextView

/** Runs [action] when the keyboard's action key (send/done) is pressed in [editText]. */
class ImeActionListener(
    private val editText: EditText,
    private val action: () -> Unit
) : TextView.OnEditorActionListener {

    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        action()
        return true
    }
}
