package app.callbacks

/** A callback whose task fails with an error (DrariRiaHandler.throwError throws the owner's message as a JsonIOException). */
fun interface TaskCallback {
    fun throwError(): Any?
}
