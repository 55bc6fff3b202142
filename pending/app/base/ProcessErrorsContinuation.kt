package app.base

import app.base.BaseViewModelImpl.ProcessErrorsBuilder
import app.chatbot.ActionCallback
import app.chatbot.ActionLambda
import app.crashlytics.CrashlyticsParam
import app.lesson.progress.ErrorDismissCallback
import com.belriria.student.model.user.LanguageCatalog
import com.belriria.student.network.error.ErrorDialogModel
import com.belriria.student.network.error.ErrorDialogModel.ErrorType
import com.belriria.student.network.error.toErrorType
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun <T> FlowCollector<T>.processErrors(
    builder: ProcessErrorsBuilder<T>,
    viewModel: BaseViewModelImpl,
    e: Throwable
) {
    if (builder.onEach.invoke(this, e) == false) return // If false do not handle the throwable
    viewModel.crashlytics.recordError(e, listOf(CrashlyticsParam(builder.retryId)))

    if (toErrorType(e) == ErrorType.NoConnection) {
        builder.groupId = "noConnectionGroup"
    }

    val errorDialogModel = ErrorDialogModel(
        groupId = builder.groupId,
        retryId = builder.retryId,
        throwable = e,
        onRetry = {
            builder.onRetry?.invoke(it)
        },
        onReportBug = {
            builder.onReportBug?.invoke(it)
        },
        onAction = ActionLambda(1, viewModel, builder),
        onActionCallback = ActionCallback(1, viewModel, builder),
        onDismiss = ErrorDismissCallback(builder, 3),
        additionalParams = builder.additionalParams ?: emptyMap(),
    )

    // The error message carries the target language code the user has to switch to
    if (errorDialogModel.type is ErrorType.TargetLanguageMismatch) {
        val currentUser = viewModel.userRepository.getUser()
        val language = LanguageCatalog.findTargetLanguageForUser(
            user = currentUser,
            targetLanguageCode = errorDialogModel.throwable.message!!
        )!!
        viewModel.userRepository.setTargetLanguage(language)
    }

    // Registers the error in its group; only the first error of a group shows a dialog
    val (isUnique, shouldAcquireMutex) = synchronized(getActiveErrors()) {
        val groupIdList = getActiveErrors().let { map ->
            map.getOrPut(errorDialogModel.groupId) { mutableListOf() }
        }
        val isNewRetryId = groupIdList.none { it.retryId == errorDialogModel.retryId }
        if (isNewRetryId) groupIdList.add(errorDialogModel)
        isNewRetryId to (groupIdList.size == 1)
    }

    if (isUnique && shouldAcquireMutex) {
        acquireErrorMutex()
        viewModel.errors2.showError(errorDialogModel)
    }
}
