/*
 * Contract between an onboarding chooser screen and its view model: the screen observes the three
 * state flows and reports back the step, item clicks, continue taps and the source-language dialog
 * choice; navigation goes out as OnboardingItemAction.
 */
package app.course.chooser

import action.ActionViewModel
import app.base.ViewModelContract
import app.model.Marker
import com.belriria.student.feature.choice_dialog.Choice
import com.belriria.student.feature.onboarding.onboarding_item.OnboardingItemAction
import com.belriria.student.feature.onboarding.onboarding_item.OnboardingItemStep
import kotlinx.coroutines.flow.StateFlow

/** The view model of an onboarding chooser step (target language, course, source language, level). */
interface OnboardingItemViewModel : ViewModelContract, ActionViewModel<OnboardingItemAction> {
    /**
     * Nullable, so the screen must handle the case where no item is chosen.
     */
    val selectedItem: StateFlow<Marker?>
    val isLoading: StateFlow<Boolean>
    val items: StateFlow<List<ChooserItem>>
    fun setStep(step: OnboardingItemStep)
    fun onItemClicked(item: ChooserItem)
    fun onContinueButtonClicked()
    fun onChangeOrKeepSourceLanguageChoice(choice: Choice)
}
