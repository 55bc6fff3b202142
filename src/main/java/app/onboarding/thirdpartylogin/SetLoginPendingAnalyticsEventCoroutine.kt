/*
 * Records one LoginPending analytics event through the view model's analytics. The event is tagged
 * with the screen that matches the current login type and with the source passed to the
 * constructor. Each invoke reads the type flow's value when it is called, so the screen is always
 * the one current at that moment.
 */
package app.onboarding.thirdpartylogin

import analytics.AnalyticsEvent
import com.belriria.student.feature.onboarding.third_party_login.ThirdPartyLoginType
import com.belriria.student.feature.onboarding.third_party_login.ThirdPartyLoginViewModelImpl

class SetLoginPendingAnalyticsEventCoroutine(
        private val viewModel: ThirdPartyLoginViewModelImpl,
        private val analytics: AnalyticsEvent.LoginPending.Source
) {

    operator fun invoke() {
        // The single event is wrapped in an array and spread as varargs, with allOrNothing passed
        // as false.
        viewModel.analytics.insertAll(
                *arrayOf(
                        AnalyticsEvent.LoginPending(
                                when (viewModel.thirdPartyLoginTypeFlow.value) {
                                    // Welcome and StudyPlan are matched by equality, but
                                    // ProWelcome is matched by type, so any ProWelcome instance
                                    // maps to PRO_WELCOME.
                                    ThirdPartyLoginType.Welcome -> AnalyticsEvent.LoginPending.Screen.WELCOME_SCREEN
                                    ThirdPartyLoginType.StudyPlan -> AnalyticsEvent.LoginPending.Screen.STUDY_PLAN
                                    is ThirdPartyLoginType.ProWelcome -> AnalyticsEvent.LoginPending.Screen.PRO_WELCOME
                                },
                                analytics
                        )
                ),
                allOrNothing = false
        )
    }
}
