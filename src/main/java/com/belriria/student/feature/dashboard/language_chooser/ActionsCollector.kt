/*
 * Turns each one-shot action from the language chooser's view model into a side effect on the
 * hosting fragment. The three navigation actions re-enter the same fragment through
 * LanguageChooserFragmentSelfAction. Only the LanguageChooserMode passed along differs, so the
 * chooser moves between its modes within one destination. RestartApplication instead launches a
 * fresh activity and sets NEW_TASK and CLEAR_TASK, which drop the existing task. All calls run
 * inside with(fragment), so findNavController, requireActivity and the view model's state resolve
 * against that fragment, and it must be attached when an action arrives.
 */
package com.belriria.student.feature.dashboard.language_chooser

import android.content.Intent
import androidx.navigation.fragment.findNavController

import com.belriria.student.feature.onboarding.StartupAction

import app.languagechooser.LanguageChooserFragmentSelfAction

import kotlinx.coroutines.flow.FlowCollector

import launcher.ActivityLauncher

import navigation.NavigationHelper

class ActionsCollector(private val fragment: LanguageChooserFragment): FlowCollector<LanguageChooserAction> {
    override suspend fun emit(value: LanguageChooserAction) {
        with(fragment) {
            when (value) {
                is LanguageChooserAction.NavigateToCourseChooser -> {
                    // Each navigation branch builds a new mode from the selected TargetLanguage,
                    // so the next screen knows which language the user picked earlier.
                    NavigationHelper.navigate(
                        findNavController(),
                        LanguageChooserFragmentSelfAction(
                            LanguageChooserMode.CourseChooserMode(
                                value.selectedTargetLanguage
                            )
                        )
                    )
                }
                is LanguageChooserAction.NavigateToCourseTypeChooser -> {
                    NavigationHelper.navigate(
                        findNavController(),
                        LanguageChooserFragmentSelfAction(
                            LanguageChooserMode.CourseTypeMode(
                                value.selectedTargetLanguage
                            )
                        )
                    )
                }
                is LanguageChooserAction.NavigateToSourceLanguage -> {
                    // isNewLanguage is forwarded into SourceLanguageMode, where subscribeToMode
                    // uses it to choose the screen title.
                    NavigationHelper.navigate(
                        findNavController(),
                        LanguageChooserFragmentSelfAction(
                            LanguageChooserMode.SourceLanguageMode(
                                value.selectedTargetLanguage,
                                value.isNewLanguage
                            )
                        )
                    )
                }
                is LanguageChooserAction.RestartApplication -> {
                    // Restarts the app, optionally opening the level chooser on startup
                    requireActivity().startActivity(ActivityLauncher.createIntent(
                        requireActivity(),
                        null,
                        if (value.showRendaToAfterRestart) {
                            StartupAction.ShowRendaTo
                        } else {
                            // With the flag false, no StartupAction is handed to ActivityLauncher
                            // for the relaunch.
                            null
                        },
                    ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                }
            }
        }
    }

}
