/*
 * Collects the fragment view model's actions with collectLatest, so a new event cancels the
 * handling of the previous one if that handling is still suspended.
 */
package app.onboarding2

import com.belriria.student.feature.onboarding.onboarding_sales.OnboardingSalesFragment
import kotlinx.coroutines.flow.collectLatest

object SubscribeObserversCoroutine {

    suspend fun subscribeObservers(fragment: OnboardingSalesFragment) {
        fragment.viewModel.actions
            .collectLatest(ObserveEventsCoroutine(fragment))
    }
}
