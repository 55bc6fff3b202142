package callback

import android.view.View

/**
 * Click listener of the data bindings. A binding creates one per clickable view with the [sourceId] it tells the
 * views apart by, and handles the clicks in its [ClickHandler] or [Listener].
 */
class ClickCallback private constructor(
    private val handler: ClickHandler?,
    private val listener: Listener?,
    private val sourceId: Int,
) : View.OnClickListener {

    constructor(handler: ClickHandler, sourceId: Int) : this(handler, null, sourceId)

    constructor(listener: Listener, sourceId: Int) : this(null, listener, sourceId)

    override fun onClick(view: View) {
        handler?.let {
            // A handler overrides one of these; the others do nothing
            it.handleClick(sourceId)
            it.onClick(sourceId)
            it.onClickAction(sourceId)
        }
        listener?.onCallbackClick(sourceId)
    }

    /** Receives the clicks of a binding; override the one method the binding uses. */
    interface ClickHandler {
        fun handleClick(sourceId: Int) {}

        fun onClick(sourceId: Int) {}

        fun onClickAction(sourceId: Int) {}
    }

    /** Receives the clicks of a binding. */
    interface Listener {
        fun onCallbackClick(sourceId: Int)
    }
}
