/*
 * Turns a throwable caught in a flow into an error dialog. It lets the builder's onEach veto
 * handling, records the exception, and builds a model whose callbacks route back to the builder
 * and the group handlers. It then registers the model in the shared group registry. Only the first
 * new retry id in a group locks the error mutex and is sent on the view model's channel.
 */
package app.base

import app.base.BaseViewModelImpl.ProcessErrorsBuilder
import app.crashlytics.CrashlyticsParam
import com.belriria.student.model.user.LanguageCatalog
import com.belriria.student.network.error.ErrorDialogModel
import com.belriria.student.network.error.ErrorDialogModel.ErrorType
import com.belriria.student.network.error.toErrorType
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal suspend fun <T> FlowCollector<T>.processErrors(
    builder: ProcessErrorsBuilder<T>,
    viewModel: BaseViewModelImpl,
    e: Throwable
) {
    if (builder.onEach.invoke(this, e) == false) return // If false do not handle the throwable
    viewModel.crashlytics.recordException(e, listOf(CrashlyticsParam(value = builder.retryId)))

    // All connectivity failures share one group, so they show a single dialog and are retried
    // together.
    if (e.toErrorType() == ErrorType.NoConnection) {
        builder.setGroupId("noConnectionGroup")
    }

    val errorDialogModel = ErrorDialogModel(
        groupId = builder.groupId(),
        retryId = builder.retryId,
        throwable = e,
        onRetry = {
            builder.onRetry?.invoke(it)
        },
        onReportBug = {
            builder.onReportBug?.invoke(it)
        },
        onAction = { viewModel.viewModelScope.launch(block = RetryErrorsHandler(builder)) },
        onActionCallback = { viewModel.viewModelScope.launch(block = ReportErrorsHandler(builder)) },
        onDismiss = { builder.onDismiss?.invoke(); clearErrorsInGroup(builder.groupId()); releaseErrorMutex() },
        additionalParams = builder.additionalParams ?: emptyMap(),
    )

    // The error message carries the target language code the user has to switch to
    if (errorDialogModel.type is ErrorType.TargetLanguageMismatch) {
        val currentUser = viewModel.userRepository.getUser()
        val language = LanguageCatalog.findTargetLanguageForUser(
            user = currentUser,
            targetLanguageCode = errorDialogModel.throwable.message!!
        )!!
        viewModel.userRepository.updateTargetLanguage(language)
    }

    // Registers the error in its group; only the first error of a group shows a dialog
    val (isUnique, shouldAcquireMutex) = synchronized(getActiveErrors()) {
        val groupIdList = getActiveErrors().let { map ->
            map.getOrPut(errorDialogModel.groupId) { mutableListOf() }
        }
        // For example, a group holding retry ids a and b ignores a second a, giving isUnique
        // false. A first c into an empty group gives (true, true), so a dialog is sent, and a
        // later d gives (true, false), so it is only queued.
        val isNewRetryId = groupIdList.none { it.retryId == errorDialogModel.retryId }
        if (isNewRetryId) groupIdList.add(errorDialogModel)
        isNewRetryId to (groupIdList.size == 1)
    }

    if (isUnique && shouldAcquireMutex) {
        acquireErrorMutex()
        viewModel.channel.send(errorDialogModel)
    }
}
