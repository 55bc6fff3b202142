/*
 * Counts seconds while the lifecycle owner is started and posts them to the user API as in-app
 * time. onStart launches a once-per-second ticker in the injected scope, scan keeps a running
 * total, each multiple of 120 sends 120, and completion sends the remainder. onStop cancels the
 * job, which ends the flow and triggers that final send. onStop must come after onStart, because
 * timerJob is lateinit.
 */
package app.timelogger

import app.user3.UserActionType
import androidx.lifecycle.LifecycleOwner
import api.UserApi
import api.request.UserActionRequest
import app.settings.AppSettingsRepository
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class AppTimeLoggerImpl(
    private val userApi: UserApi,
    private val coroutineScope: CoroutineScope,
    private val appSettingsRepository: AppSettingsRepository
) : AppTimeLogger {
    /**
     * Last running total, read on completion to work out the remainder not yet sent.
     */
    private var currentSec = 0

    private lateinit var timerJob: Job

    override fun onCreate(owner: LifecycleOwner) {

    }

    override fun onStart(owner: LifecycleOwner) {
        currentSec = 0
        timerJob = coroutineScope.launch {
            flow {
                while (coroutineContext.isActive) {
                    delay(1000)
                    emit(Unit)
                }
            }
                .scan(0) { count, _ -> count + 1 }
                // Time is reported in 120-second chunks; the remainder is sent when the ticker stops
                .onEach { totalSec ->
                    if (totalSec.takeUnless { it <= 0 }?.let { it % 120 == 0 } == true) {
                        // The initial 0 that scan emits is excluded, so chunks go out at 120, 240
                        // and so on.
                        sendTimeSpent(120)
                    }
                    currentSec = totalSec
                }
                .onCompletion {
                    // Stopping at 250 seconds sends 250 mod 120 = 10, because 240 already went out
                    // in two chunks.
                    sendTimeSpent(currentSec.mod(120))
                }
                .catch { }
                .collect()
        }
    }

    override fun onResume(owner: LifecycleOwner) {

    }

    override fun onPause(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {
        timerJob.cancel()
    }

    override fun onDestroy(owner: LifecycleOwner) {

    }

    private fun sendTimeSpent(
        seconds: Int
    ) {
        coroutineScope.launch {
            // Each send runs in its own coroutine: with no token nothing is posted, and API
            // failures are swallowed by runCatching.
            if (!appSettingsRepository.getAuthToken().first().isNullOrBlank()) {
                runCatching {
                    userApi.postUserAction(
                        body = UserActionRequest(
                            actionType = UserActionType.IN_APP_TIME.actionType,
                            value = seconds
                        )
                    )
                }
            }
        }
    }
}
