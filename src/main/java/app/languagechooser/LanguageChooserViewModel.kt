/*
 * Defines what a language chooser screen's view model exposes: read-only state flows for the mode,
 * current progress item, language list and loading flag, plus commands that change mode, select a
 * language or dismiss, along with the actions it inherits from ActionViewModel.
 */
package app.languagechooser

import app.base.ViewModelContract
import app.course.chooser.ChooserItem
import app.course.chooser.LanguageChooserItem
import action.ActionViewModel
import com.belriria.student.feature.dashboard.language_chooser.LanguageChooserAction
import com.belriria.student.feature.dashboard.language_chooser.LanguageChooserMode
import kotlinx.coroutines.flow.StateFlow

interface LanguageChooserViewModel : ViewModelContract, ActionViewModel<LanguageChooserAction> {
    fun observeProgress(): StateFlow<LanguageChooserItem?>
    fun observeMode(): StateFlow<LanguageChooserMode?>
    fun setMode(mode: LanguageChooserMode)
    fun observeLanguages(): StateFlow<List<LanguageChooserItem>?>
    fun observeLoading(): StateFlow<Boolean>
    fun selectLanguage(language: ChooserItem)
    fun dismiss()
}
