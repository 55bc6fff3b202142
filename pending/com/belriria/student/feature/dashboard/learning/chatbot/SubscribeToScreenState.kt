package com.belriria.student.feature.dashboard.learning.chatbot

import kotlinx.coroutines.flow.FlowCollector

internal object SubscribeToScreenState {
    private class ScreenStateCollector(private val fragment: ChatbotFragment) : FlowCollector<ChatbotState.PracticeState> {
        override suspend fun emit(practiceState: ChatbotState.PracticeState) {
            when (practiceState) {
                ChatbotState.PracticeState.RECORDING -> {
                    fragment.currentBinding.inputBinding.recordButtonPulseBackground.apply {
                        fragment.animationRunner.animateOutWithoutListener(this)
                    }
                }
                ChatbotState.PracticeState.IDLE -> {
                    fragment.currentBinding.inputBinding.recordButtonPulseBackground.apply {
                        fragment.animationRunner.cancelAnimation(this)
                    }
                }
            }
        }
    }

    internal suspend fun subscribeToScreenState(fragment: ChatbotFragment) {
        fragment.viewModel.screenState.collect(ScreenStateCollector(fragment))
    }
}
