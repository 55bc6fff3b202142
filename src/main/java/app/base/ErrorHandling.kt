/*
 * Keeps a process-wide registry of active error dialog models, keyed by group id, plus a mutex.
 * The mutex is locked and unlocked only outside production or when the error-handling test
 * property is set. Callers register errors, then retry every error in a group, report its first
 * one, or clear it.
 */
package app.base

import app.environment.AppEnvironment
import com.belriria.student.network.error.ErrorDialogModel
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.sync.Mutex

private const val MAX_RETRY_ATTEMPTS = 4
private val errorMutex = Mutex()
private val activeErrors: ConcurrentHashMap<String, MutableList<ErrorDialogModel>> = ConcurrentHashMap()

internal fun clearErrorsInGroup(groupId: String) {
    activeErrors[groupId]?.clear()
}

internal fun getActiveErrors() = activeErrors

internal suspend fun acquireErrorMutex() {
    if (
        System.getProperty("isRunningInErrorHandlingTest") == "true" ||
        !AppEnvironment.isProduction()
    ) errorMutex.lock()
}

internal fun releaseErrorMutex() {
    if (
        System.getProperty("isRunningInErrorHandlingTest") == "true" ||
        !AppEnvironment.isProduction()
    ) if (errorMutex.isLocked) errorMutex.unlock()
}

internal suspend fun retryErrorsInGroup(groupId: String) {
    // Copies the list before clearing it, because iterating the live list after the clear would
    // see no models to retry.
    with(activeErrors.getOrDefault(groupId, mutableListOf()).toList()) {
        activeErrors[groupId]?.clear()
        for (model in this) {
            model.onRetry?.invoke(model.throwable)
        }
    }
}

internal suspend fun reportErrorsInGroup(groupId: String) {
    activeErrors.getOrDefault(groupId, mutableListOf()).toList().firstOrNull()?.let { model ->
        model.onReportBug?.invoke(model.throwable)
    }
}
