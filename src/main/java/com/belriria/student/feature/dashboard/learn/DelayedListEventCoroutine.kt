/*
 * After a 500 millisecond pause, sends a RefreshTabs action with the given section indicators
 * through the view model's actions.
 */
package com.belriria.student.feature.dashboard.learn

import kotlinx.coroutines.delay
import app.di.dashboard.SectionIndicator

internal class DelayedListEventCoroutine(
    private val viewModel: LearnViewModelImpl,
) : suspend (List<SectionIndicator>) -> Unit {

    override suspend fun invoke(sections: List<SectionIndicator>) {
        delay(500)
        viewModel.actions.send(LearnAction.RefreshTabs(sections))
    }
}
