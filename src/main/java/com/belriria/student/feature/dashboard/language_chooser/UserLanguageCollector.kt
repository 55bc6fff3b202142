/*
 * Reacts to each emitted User by logging the selected source language to analytics, then sending a
 * restart action carrying the mode's new-language flag.
 */
package com.belriria.student.feature.dashboard.language_chooser

import analytics.AnalyticsEvent
import app.course.chooser.LanguageChooserItem
import com.belriria.student.model.core.SourceLanguage
import com.belriria.student.model.user.User
import kotlinx.coroutines.flow.FlowCollector

// Tracks the chosen source language and asks the application to restart.
class UserLanguageCollector(
    private val viewModel: LanguageChooserViewModelImpl,
    private val item: LanguageChooserItem,
    private val mode: LanguageChooserMode.SourceLanguageMode
) : FlowCollector<User> {
    override suspend fun emit(user: User) {
        val analytics = viewModel.analytics
        // The cast throws ClassCastException unless the item holds a SourceLanguage; its code is
        // upper-cased, so en becomes EN.
        val str = (item.language as SourceLanguage).code.uppercase()
        analytics.insert(AnalyticsEvent.SourceLanguageSelected(str))
        val actionsFlow = viewModel.actions
        val newLanguage = mode.isNewLanguage
        // The analytics event is always recorded before the restart is requested.
        actionsFlow.send(LanguageChooserAction.RestartApplication(newLanguage))
    }
}
