/*
 * Defines what the choice dialog's view model offers its fragment: read-only state flows for the
 * current choice type, which may be null, and the loading state, plus calls for setup, lifecycle
 * events, text display and the two buttons.
 */
package app.choicedialog

import androidx.fragment.app.FragmentActivity
import action.ActionViewModel
import app.base.ViewModelContract
import com.belriria.student.feature.choice_dialog.ChoiceType
import com.belriria.student.feature.choice_dialog.DialogAction
import kotlinx.coroutines.flow.StateFlow

interface ChoiceView : ViewModelContract, ActionViewModel<DialogAction> {
    val choiceTypeFlow: StateFlow<ChoiceType?>
    val events: StateFlow<LoadingState>

    fun setChoiceType(choiceType: ChoiceType)

    fun attachToActivity(activity: FragmentActivity)

    fun display(text: String)

    fun onCancel()

    fun onResume()

    fun dismiss()

    fun hide()

    fun onPrimaryButtonClicked()

    fun onSecondaryButtonClicked()
}
