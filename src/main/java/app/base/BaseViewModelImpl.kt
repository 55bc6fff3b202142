/*
 * Base for view models that expose an error channel and a UI event channel, which the fragment
 * collectors read. catchErrors wraps a flow so that network failures are retried with growing
 * delays. Any other failure, or one whose retries ran out, goes to processErrors together with a
 * ProcessErrorsBuilder. The caller's configuration block fills that builder with retry, grouping,
 * dismissal, filtering and bug-report callbacks.
 */
package app.base

import androidx.lifecycle.ViewModel
import app.crashlytics.ExceptionRecorder
import action.ActionChannel
import action.EventChannelFactory
import app.user.repository.UserRepository
import com.belriria.student.network.error.ErrorDialogModel
import com.belriria.student.network.error.toErrorType
import java.util.UUID
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.retryWhen

abstract class BaseViewModelImpl(
    val crashlytics: ExceptionRecorder,
    val userRepository: UserRepository
) : ViewModel(), ViewModelContract {

    /**
     * Keeps upstream sharing alive for 5000 ms after the last subscriber leaves, so a subscriber
     * that returns within that window reuses the running upstream.
     */
    val whileViewSubscribed: SharingStarted = SharingStarted.WhileSubscribed(5000)

    /**
     * Both channels are created with this view model as argument; the getters below expose them as
     * ActionChannel.
     */
    val channel = EventChannelFactory.create<ErrorDialogModel>(this)
    val baseActionsChannel = EventChannelFactory.create<UiEvent>(this)

    override val errors: ActionChannel<ErrorDialogModel>
        get() = channel

    override val baseActions: ActionChannel<UiEvent>
        get() = baseActionsChannel

    override fun reportError(throwable: Exception) {
        crashlytics.recordException(throwable, null)
    }

    fun <T> Flow<T>.catchErrors(configuration: ProcessErrorsBuilder<T>.() -> Unit): Flow<T> {
        // The builder is built once per call, outside the retry loop, so every retried attempt
        // keeps the same retryId; retryWhen sits before catch, so catch only sees errors that were
        // not retried.
        val builder = ProcessErrorsBuilder<T>().apply(configuration)
        return retryWhen { cause, requestCount ->
            // Retry network errors up to four times, waiting longer after each attempt
            if (cause.toErrorType() == ErrorDialogModel.ErrorType.Network && requestCount < 4) {
                // requestCount starts at 0, so network failures wait 300, 600, 800 and then 1000
                // ms; the fifth network failure (requestCount 4) is not retried and goes to catch.
                val delayDuration = when (requestCount) {
                    0L -> 300L
                    1L -> 600L
                    2L -> 800L
                    else -> 1000L
                }
                delay(delayDuration)

                true
            } else {
                false
            }
        }.catch { cause ->
            processErrors(builder, this@BaseViewModelImpl, cause)
        }
    }

    /**
     * Without a distinct JVM name this member would clash with the extension above, which also
     * compiles to a method taking the flow and then the block.
     */
    @JvmName("catchErrorsOf")
    fun <T> catchErrors(flow: Flow<T>, configuration: ProcessErrorsBuilder<T>.() -> Unit): Flow<T> = flow.catchErrors(configuration)

    inner class ProcessErrorsBuilder<T> {

        var onRetry: (suspend (Throwable) -> Unit)? = null
            private set
        // Each builder starts with a fresh random UUID; setRetry replaces it together with
        // onRetry.
        var retryId: String = UUID.randomUUID().toString()
            private set
        private var groupIdInternal: String? = null

        // Without setGroupId, the group falls back to retryId.
        fun groupId(): String = groupIdInternal ?: retryId
        fun setGroupId(id: String) {
            groupIdInternal = id
        }

        var additionalParams: Map<String, Any>? = null
            private set

        fun additionalParams(params: Map<String, Any>) {
            additionalParams = params
        }

        var onDismiss: (() -> Unit)? = null
            private set

        fun onDismiss(block: () -> Unit) {
            onDismiss = block
        }

        /**
         * Decides whether a caught error is processed further; every error is by default
         */
        var onEach: suspend FlowCollector<T>.(cause: Throwable) -> Boolean = { true }
            private set

        fun onEach(block: suspend FlowCollector<T>.(cause: Throwable) -> Boolean) {
            onEach = block
        }

        // By default a bug report sends an OpenUserSupportEmail event with the throwable on the
        // base actions channel, which BaseFragmentActionCollector forwards to the email client.
        var onReportBug: suspend (throwable: Throwable) -> Unit = { throwable ->
            baseActionsChannel.send(UiEvent.OpenUserSupportEmail(throwable))
        }
            private set

        fun setRetry(id: String, block: suspend (error: Throwable) -> Unit) {
            retryId = id
            onRetry = block
        }
    }
}
