package callback

/**
 * Callback of the data bindings for a view action that is not a click (e.g. the IME action of a text field). A binding
 * creates one with the [sourceId] it tells the actions apart by, and handles the action in its [Listener].
 */
class ActionCallback(
    private val listener: Listener,
    private val sourceId: Int,
) : Function0<Unit> {

    override fun invoke() {
        listener.onAction()
    }

    /** Receives the actions of a binding. */
    interface Listener {
        fun onAction()
    }
}
