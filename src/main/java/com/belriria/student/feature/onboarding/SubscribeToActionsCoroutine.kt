/*
 * Suspends while collecting the view model's actions, dispatching each through a new
 * ActionCollector.
 */
package com.belriria.student.feature.onboarding

suspend fun OnboardingActivity.subscribeToActionsCoroutine() = viewModel.actions.collect(
    ActionCollector(this)
)
