/*
 * One-shot commands from the language chooser's view model, handled by ActionsCollector. Every
 * variant except RestartApplication carries the chosen TargetLanguage on to the next mode.
 */
package com.belriria.student.feature.dashboard.language_chooser

import com.belriria.student.model.core.TargetLanguage

sealed class LanguageChooserAction {
    
    /**
     * isNewLanguage false leads subscribeToMode to show the full title.
     */
    data class NavigateToSourceLanguage(
        val selectedTargetLanguage: TargetLanguage,
        val isNewLanguage: Boolean
    ): LanguageChooserAction()
    
    data class NavigateToCourseTypeChooser(
        val selectedTargetLanguage: TargetLanguage
    ): LanguageChooserAction()
    
    data class NavigateToCourseChooser(
        val selectedTargetLanguage: TargetLanguage
    ): LanguageChooserAction()
    
    data class RestartApplication(
        val showRendaToAfterRestart: Boolean
    ): LanguageChooserAction()
}
