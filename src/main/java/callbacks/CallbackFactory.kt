package callbacks

/**
 * Click callback of the data bindings for the views whose click is a function (`() -> Unit`): it hands the
 * click to the binding's [OnClickListener].
 */
class CallbackFactory(
    private val listener: OnClickListener,
    private val sourceId: Int,
) : () -> Unit {

    override fun invoke() {
        listener.onPrimaryClick()
    }

    /** Receives the function clicks of a binding. */
    interface OnClickListener {
        fun onPrimaryClick()
    }
}
