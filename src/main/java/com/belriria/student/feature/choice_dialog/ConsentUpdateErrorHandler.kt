/*
 * Resets the view model's consent loading state from the stored consent and loading state whenever
 * the consent update fails.
 */
package com.belriria.student.feature.choice_dialog

import app.choicedialog.LoadingState

class ConsentUpdateErrorHandler(
    private val viewModel: ChoiceViewModelImpl,
    private val consent: Boolean,
    private val loadingState: LoadingState
) : suspend (Throwable) -> Unit {
    override suspend fun invoke(it: Throwable) {
        viewModel.setConsentLoading(consent, loadingState)
    }
}
