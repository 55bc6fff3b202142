/*
 * Coroutine body launched by a dialog's action, which retries every queued error of the builder's
 * group and then releases the error mutex.
 */
package app.base

import app.base.BaseViewModelImpl.ProcessErrorsBuilder
import kotlinx.coroutines.CoroutineScope

internal class RetryErrorsHandler(
    private val builder: ProcessErrorsBuilder<*>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val groupId = builder.groupId()
        retryErrorsInGroup(groupId)
        releaseErrorMutex()
    }
}
