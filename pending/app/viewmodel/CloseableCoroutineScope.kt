/*
 * Holds a coroutine context as a closeable scope; close() hands that same context to Jobs.cancel.
 */
package app.viewmodel

import coroutines.ContextOwner
import coroutines.Jobs
import kotlin.coroutines.CoroutineContext

class CloseableCoroutineScope(
    private val coroutineContext: CoroutineContext
) : AutoCloseable, ContextOwner {

    override fun getContext(): CoroutineContext = coroutineContext

    override fun close() {
        Jobs.cancel(coroutineContext)
    }
}
