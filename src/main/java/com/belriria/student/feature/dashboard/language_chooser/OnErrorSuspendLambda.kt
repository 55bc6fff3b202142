/*
 * Dismisses the view model whenever it is invoked with an error; the Throwable itself is never
 * inspected.
 */
package com.belriria.student.feature.dashboard.language_chooser

class OnErrorSuspendLambda(
    private val viewModel: LanguageChooserViewModelImpl
) : suspend (Throwable) -> Unit {
    override suspend fun invoke(error: Throwable) {
        viewModel.dismiss()
    }
}
