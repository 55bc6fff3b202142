/*
 * Reports an app-open user action to the server once per instance, after the first non-null auth
 * token appears. onStart launches a collector on the shared scope. Its single emission sets the
 * recorded flag and then launches the POST, whose failures go to the exception recorder. onStop
 * cancels the waiting collector, so a stop before any token arrives defers the report to the next
 * start.
 */
package app.startlogger

import androidx.lifecycle.LifecycleOwner
import api.UserApi
import api.request.UserActionRequest
import app.crashlytics.ExceptionRecorder
import app.settings.AppSettingsRepository
import app.user3.UserActionType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

class AppStartLoggerImpl(
    private val appSettingsRepository: AppSettingsRepository,
    private val userApi: UserApi,
    private val coroutineScope: CoroutineScope,
    private val crashlytics: ExceptionRecorder
): AppStartLogger {
    /**
     * Set only once a token arrives, so each start before that launches a fresh wait.
     */
    private var isAppOpenRecorded = false
    private lateinit var userActionJob: Job

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {
        if (isAppOpenRecorded) {
            return
        }

        // Sends the app open action once the first auth token is available
        userActionJob = coroutineScope.launch {
            appSettingsRepository.getAuthToken()
                .filter { it != null }
                .take(1)
                .collect {
                    // The flag is set before posting, so a failed request is not retried on later
                    // starts.
                    markAppOpenRecorded()
                    // Launched as a separate job on coroutineScope, so cancelling userActionJob
                    // afterwards does not stop the request.
                    sendAppOpenAction()
                }
        }
    }

    override fun onResume(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {
        userActionJob.cancel()
    }

    override fun onDestroy(owner: LifecycleOwner) {}

    private fun markAppOpenRecorded() {
        isAppOpenRecorded = true
    }

    private fun sendAppOpenAction() = coroutineScope.launch {
        try {
            userApi.postUserAction(UserActionRequest(
                actionType = UserActionType.APP_OPEN.actionType, value = 1
            ))
        } catch (exception: Exception) {
            crashlytics.recordException(exception, null)
        }
    }
}
