/*
 * Sets the view model's in-progress flag back to false when a User flow fails; the collector and
 * the error are ignored.
 */
package com.belriria.student.feature.dashboard.language_chooser

import com.belriria.student.model.user.User
import kotlinx.coroutines.flow.FlowCollector

class HideLoadingOnErrorSuspendLambda(
    private val viewModel: LanguageChooserViewModelImpl
) : suspend (FlowCollector<User>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<User>, error: Throwable) {
        viewModel.updateInProgressState.value = false
    }
}
