/*
 * Lists the one-off commands the view model sends to the fragment; only SetResult carries data.
 */
package app.syrifen

import com.belriria.student.feature.dashboard.learning.chatbot.language_correction.SyriFenResult

sealed class SyriFenAction {

    data object Close : SyriFenAction()

    data object EnableDragging : SyriFenAction()

    data object DisableDraggingAndStartTransition : SyriFenAction()

    data class SetResult(val result: SyriFenResult) : SyriFenAction()
}
