/*
 * Applies each ChatbotAction from the fragment's view model to ChatbotFragment. Effects include
 * help container transitions, help and translation visibility, keyboard hiding, navigation to
 * dialogs or the SyriFen screen, and calls into the shared view model. subscribeToActions collects
 * the actions flow with one ActionCollector bound to its receiver scope. Actions are handled one
 * after another in emission order. Because collect suspends for the life of the flow, code after
 * the call in the same coroutine waits until the flow ends or is cancelled.
 */
package com.belriria.student.feature.dashboard.learning.chatbot

import android.Manifest
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.chatbot.showAiChatbotExpressionsPanelTooltip
import app.chatbot.SyriFenAction
import app.chatbot.showAiChatbotTranslationTooltip
import app.chatbot.hideLayout
import app.chatbot.showLayout
import com.belriria.student.R
import com.belriria.student.feature.choice_dialog.ChoiceType
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotAction.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import navigation.NavigationHelper

internal object SubscribeToActions {
    /**
     * Keeps the fragment for all view access. The scope is used only to pass its coroutineContext
     * to the permission request.
     */
    private class ActionCollector(private val fragment: ChatbotFragment,private val scope : CoroutineScope) : FlowCollector<ChatbotAction> {
        override suspend fun emit(value: ChatbotAction) {
            when (value) {
                // The value requestPermission returns is forwarded to viewModel.showTip through
                // also. The next action is handled only after this branch returns.
                RequestMicrophonePermission -> fragment.permissionRequester.requestPermission(fragment.requireActivity(),scope.coroutineContext,
                    Manifest.permission.RECORD_AUDIO).also(fragment.viewModel::showTip)
                ShowMicrophonePermissionDialog -> fragment.findNavController().navigate(R.id.action_chatbotFragment_to_micOpenSettingsDialog)
                // OpenHelpContainer and CloseHelpContainer move the helpContainer transition to
                // its end and start states.
                OpenHelpContainer -> fragment.binding.helpContainer.transitionToEnd()
                CloseHelpContainer -> fragment.binding.helpContainer.transitionToStart()
                is SetLessonProgress -> fragment.sharedViewModel.showIntroduction(value.lessonProgress)
                ShowTranslation -> fragment.binding.machineTranslationContainer.showLayout(fragment.animationRunner)
                HideTranslation -> fragment.binding.machineTranslationContainer.hideLayout(fragment.animationRunner)
                is Close -> {
                    // Uses the text input as the target view for hiding the keyboard, before the
                    // answers are saved.
                    fragment.keyboardManager.hideKeyboard(fragment.binding.inputBinding.textInput)
                    fragment.sharedViewModel.saveSelectedAnswers(value.progression, value.reachedGoals)
                }
                HideKeyboard -> fragment.keyboardManager.hideKeyboard(fragment.binding.inputBinding.textInput)
                ShowMissingSrServiceChoice -> {
                    fragment.sharedViewModel.showChoiceDialog(ChoiceType.MissingSpeechRecognizerService)
                }

                is ShowMissingGoogleMicrophonePermissionChoice -> {
                    fragment.sharedViewModel.showChoiceDialog(
                        ChoiceType.MissingGoogleMicrophonePermission(
                            value.descriptionRes
                        )
                    )
                }

                ShowMissingGoogleAppChoice -> {
                    fragment.sharedViewModel.showChoiceDialog(ChoiceType.MissingGoogleApp)
                }

                ShowAiChatbotExpressionsPanelTooltip -> {
                    // launchWhenStarted runs the tooltip in the view lifecycle scope once that
                    // lifecycle is at least STARTED. emit returns at once, without waiting for the
                    // tooltip.
                    fragment.viewLifecycleOwner.lifecycleScope.launchWhenStarted { fragment.showAiChatbotExpressionsPanelTooltip() }
                }

                ShowAiChatbotTranslationsTooltip -> {
                    fragment.viewLifecycleOwner.lifecycleScope.launchWhenStarted { fragment.showAiChatbotTranslationTooltip() }
                }

                is ShowSyriFen -> {
                    // correctionParams is wrapped in SyriFenAction and routed through
                    // NavigationHelper with the fragment's NavController.
                    NavigationHelper.navigate(
                        fragment.findNavController(),
                        SyriFenAction(value.correctionParams)
                    )
                }

                ChatbotAction.ShowHelp -> {
                    // ShowHelp and HideHelp always switch the help button container and drag icon
                    // together. GONE also removes both views from layout, which INVISIBLE would
                    // not.
                    fragment.binding.helpButtonContainer.visibility = View.VISIBLE
                    fragment.binding.dragIcon.visibility = View.VISIBLE
                }
                ChatbotAction.HideHelp -> {
                    fragment.binding.helpButtonContainer.visibility = View.GONE
                    fragment.binding.dragIcon.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Written as a CoroutineScope extension so the receiver becomes the collector's scope. It
     * stays suspended while actions keeps emitting.
     */
    internal suspend fun CoroutineScope.subscribeToActions(fragment: ChatbotFragment) {
        fragment.viewModel.actions.collect(ActionCollector(fragment,this))
    }
}
