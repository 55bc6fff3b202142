/*
 * Collects the view model's voice input state and drives the record button's pulse background.
 * RECORDING passes it to animateOutWithoutListener, and IDLE cancels its animation.
 */
package com.belriria.student.feature.dashboard.learning.chatbot

import kotlinx.coroutines.flow.FlowCollector

internal object SubscribeToScreenState {
    /**
     * Each emission acts only on recordButtonPulseBackground, reached through inputBinding.
     */
    private class ScreenStateCollector(private val fragment: ChatbotFragment) : FlowCollector<ChatbotViewModelImpl.VoiceInputState> {
        override suspend fun emit(practiceState: ChatbotViewModelImpl.VoiceInputState) {
            when (practiceState) {
                ChatbotViewModelImpl.VoiceInputState.RECORDING -> {
                    fragment.binding.inputBinding.recordButtonPulseBackground.apply {
                        fragment.animationRunner.animateOutWithoutListener(this)
                    }
                }
                ChatbotViewModelImpl.VoiceInputState.IDLE -> {
                    fragment.binding.inputBinding.recordButtonPulseBackground.apply {
                        fragment.animationRunner.cancelAnimation(this)
                    }
                }
            }
        }
    }

    /**
     * Suspends until the practiceState() flow ends or the calling coroutine is cancelled. Unlike
     * subscribeToActions, it needs no scope receiver.
     */
    internal suspend fun subscribeToScreenState(fragment: ChatbotFragment) {
        fragment.viewModel.practiceState().collect(ScreenStateCollector(fragment))
    }
}
