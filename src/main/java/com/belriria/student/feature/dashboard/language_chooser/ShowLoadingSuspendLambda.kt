/*
 * Sets the view model's in-progress flag to true; its collector-taking suspend shape fits a flow
 * start hook, and the collector goes unused.
 */
package com.belriria.student.feature.dashboard.language_chooser

import com.belriria.student.model.user.User
import kotlinx.coroutines.flow.FlowCollector

class ShowLoadingSuspendLambda(
    private val viewModel: LanguageChooserViewModelImpl
) : suspend (FlowCollector<User>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<User>) {
        viewModel.updateInProgressState.value = true
    }
}
