/*
 * Defines the correction screen's view model: it takes the input params, handles close and cancel,
 * and exposes the corrected message and the actions.
 */
package app.syrifen

import action.ActionViewModel
import app.base.ViewModelContract

import com.belriria.student.feature.dashboard.learning.chatbot.language_correction.SyriFenArgs

import kotlinx.coroutines.flow.StateFlow

interface SyriFenView : ViewModelContract, ActionViewModel<SyriFenAction> {
    fun setCorrectionParams(correctionParams: SyriFenArgs)

    fun onCloseButtonClicked()

    fun onCancel()

    val correctedMessage: StateFlow<String?>
}
