/*
 * Polls for the user behind an email, driven by the view model's ticker for at most 30 ticks. Each
 * tick counts the shared timeDownCounter down by one, and every third tick starts a fetch of the
 * user by that email. When a user is emitted, it logs the institution analytics events, navigates
 * to the success screen, and cancels and clears the stored polling job.
 */
package institutional.login

import androidx.lifecycle.viewModelScope
import analytics.AnalyticsImpl
import com.belriria.student.feature.institutional_user.institutional_login.InstitutionalLoginViewModelImpl
import com.belriria.student.feature.institutional_user.institutional_login.navigateToPublicAdministrationVerificationSuccess
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PollEmailVerificationContinuation(
    private val viewModel: InstitutionalLoginViewModelImpl,
    private val email: String
) {
    suspend operator fun invoke() {

        // The takeWhile below stops once this reaches 0, so starting at 30 gives 30 ticks: the
        // 31st tick reads 0 and ends the flow.
        viewModel.timeDownCounter.value = 30
        // Starts at 0, so the first tick fetches: ticks 1, 4, 7 and so on up to 28 fetch, which is
        // 10 fetches in 30 ticks.
        var counter = 0

        with(viewModel) {
            viewModel.ticker.tickerFlow
                .takeWhile {
                    viewModel.timeDownCounter.first() > 0
                }
                .onEach {
                    viewModel.timeDownCounter.update { time -> time - 1 }
                }
                .flatMapLatest {

                    // check the email only on every third tick
                    if (counter++ % 3 == 0) {
                        // flatMapLatest cancels the inner flow on every new tick, including the
                        // empty ones, so a fetch still running when the next tick arrives is
                        // cancelled.
                        viewModel.authenticator.fetchUserByToken(email)
                    } else {
                        flowOf()
                    }

                }
                .catchErrors { onEach { false } }
        }.collectLatest { metaStudent ->

            viewModel.viewModelScope.launch {
                // This runs as a child of viewModelScope rather than of the collecting coroutine,
                // so cancelling the collector does not stop the logging.
                viewModel.analytics {
                    logInstitutionEvent(
                        eventName = AnalyticsImpl.EVENT_REGISTRATION_COMPLETE_INSTITUTION,
                        eventParams = hashMapOf(
                            AnalyticsImpl.PARAM_APP_ID to viewModel.portalAppId,
                            AnalyticsImpl.PARAM_ORIGIN to viewModel.portalOrigin
                        )
                    )
                    logInstitutionEvent(
                        eventName = AnalyticsImpl.EVENT_VERIFY_EMAIL_COMPLETE_INSTITUTION,
                        eventParams = hashMapOf(
                            AnalyticsImpl.PARAM_APP_ID to viewModel.portalAppId,
                            AnalyticsImpl.PARAM_ORIGIN to viewModel.portalOrigin
                        )
                    )
                    logInstitutionEvent(
                        eventName = AnalyticsImpl.EVENT_INSTITUTION_LOGIN,
                        eventParams = hashMapOf(
                            AnalyticsImpl.PARAM_APP_ID to viewModel.portalAppId,
                            AnalyticsImpl.PARAM_ORIGIN to viewModel.portalOrigin
                        )
                    )
                    log(
                        event = AnalyticsImpl.EVENT_REGISTRATION_COMPLETE_INSTITUTION
                    )
                }
            }

            viewModel.navigateToPublicAdministrationVerificationSuccess()
            // cancel() does not suspend, so the clear call on the next line still runs even if
            // this collector is inside that job.
            viewModel.pollEmailVerificationJob?.cancel()
            viewModel.clearPollEmailVerificationJob()
        }
    }
}
