package com.belriria.student.network.error

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.belriria.student.R
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * An error that a view model reports to its screen, which shows it in the error dialog (showErrorDialog).
 *
 * Errors with the same [groupId] are shown once; [retryId] names the call that failed. Retrying runs [onAction]
 * when the view model gave one (it retries the whole group), otherwise [onRetry] with the error; reporting runs
 * [onActionCallback] or else [onReportBug] (which opens the support email); [onDismiss] runs when the dialog
 * closes.
 */
class ErrorDialogModel(
    val throwable: Throwable,
    val type: ErrorType = throwable.toErrorType(),
    val retryId: String = UUID.randomUUID().toString(),
    val groupId: String = retryId,
    val additionalParams: Map<String, Any>? = null,
    val onRetry: (suspend (Throwable) -> Unit)? = null,
    val onReportBug: (suspend (Throwable) -> Unit)? = null,
    val onDismiss: (() -> Unit)? = null,
    val onAction: (() -> Unit)? = null,
    val onActionCallback: (() -> Unit)? = null,
) {

    /** The kind of the error, which decides what the dialog says and offers. */
    sealed class ErrorType {

        /** A network error (no connection, timeout, TLS failure); calls are retried before it is shown. */
        data object Network : ErrorType()

        /** The device has no connection at all. */
        data object NoConnection : ErrorType()

        /** The connection failed, logged with the connection type. */
        data object ConnectionError : ErrorType()

        /** The server's error needs a screen of its own instead of the dialog. */
        data class Redirect(val error: BelririaApiError) : ErrorType()

        /** The user has to contact support about the server's error. */
        data class SupportContact(val error: BelririaApiError) : ErrorType()

        /** An error of the server, with its message for the user. */
        data class Api(val error: BelririaApiError) : ErrorType()

        /** An error of the classroom server. */
        data class Classroom(val error: ClassroomApiError) : ErrorType()

        /** A login with another provider failed. */
        data class Authentication(val error: AuthenticationError) : ErrorType()

        /** The server works with another target language, whose code is the error's message. */
        data object TargetLanguageMismatch : ErrorType()

        /** Any other error. */
        data object Generic : ErrorType()
    }

    fun getDisplayTitle(context: Context): String = context.getString(R.string.error_dialog_title_with_net_status)

    fun getDisplayMessage(context: Context): String = when (type) {
        is ErrorType.Redirect -> type.error.message
        is ErrorType.SupportContact -> type.error.message
        is ErrorType.Api -> type.error.message
        is ErrorType.Classroom -> context.getString(type.error.type.stringResId)
        is ErrorType.Authentication -> context.getString(type.error.type.stringResId)
        ErrorType.Network,
        ErrorType.NoConnection,
        ErrorType.ConnectionError,
        ErrorType.TargetLanguageMismatch,
        ErrorType.Generic -> context.getString(R.string.unknown_error_message)
    }

    /** The positive button: contacts support for [ErrorType.SupportContact], retries otherwise. */
    fun onPositiveButtonClieckedListener(activity: FragmentActivity) {
        if (type is ErrorType.SupportContact) {
            report(activity.lifecycleScope)
        } else {
            retry(activity.lifecycleScope)
        }
    }

    /** The negative button only closes the dialog; closing it runs [onDismissListener]. */
    fun onNegativeButtonClickListener() = Unit

    fun onReportButtonClickListener() {
        report(errorScope)
    }

    fun onDismissListener() {
        onDismiss?.invoke()
    }

    private fun retry(scope: CoroutineScope) {
        val action = onAction
        if (action != null) {
            action()
        } else {
            onRetry?.let { retry -> scope.launch { retry(throwable) } }
        }
    }

    private fun report(scope: CoroutineScope) {
        val callback = onActionCallback
        if (callback != null) {
            callback()
        } else {
            onReportBug?.let { report -> scope.launch { report(throwable) } }
        }
    }

    override fun toString(): String = "ErrorDialogModel(type=$type, retryId=$retryId, groupId=$groupId, throwable=$throwable)"

    private companion object {
        /** Runs the reports of dialogs that were closed with their screen. */
        val errorScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    }
}
