/*
 * Sends exceptions to Crashlytics from a coroutine, so callers don't wait. Each call first takes
 * the first emitted user to set the user id, then sets the connection type and any extra params as
 * custom keys. Only then is the error recorded, if shouldReport allows it. For server errors, the
 * response body is logged before the exception is recorded.
 */
package app.crashlytics

import app.user.repository.UserRepository
import com.belriria.student.network.error.ErrorDialogModel
import com.belriria.student.network.error.toErrorType
import dagger.Lazy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * Adds useful parameters to the firebase Crashlytics.
 */
class CrashlyticsImpl(
    private val firebaseCrashlytics: com.google.firebase.crashlytics.FirebaseCrashlytics,
    private val userRepository: UserRepository,
    private val coroutineScope: CoroutineScope,
    private val connectionType: Lazy<String>,
) : ExceptionRecorder {

    override fun recordException(error: Throwable, params: List<CrashlyticsParam>?) {
        coroutineScope.launch {
            // first() suspends until observeUser emits; a null user leaves the user id untouched.
            val user = userRepository.observeUser(100L).first()
            user?.let {
                firebaseCrashlytics.setUserId(it.id.toString())
            }
            firebaseCrashlytics.setCustomKey("CONNECTION_TYPE", connectionType.get())
            params?.forEach {
                firebaseCrashlytics.setCustomKey(it.key, it.value)
            }
            if (shouldReport(error)) {
                // Only HTTP 5xx responses get their body logged; e.g. a 503 logs its error body,
                // while a 404 is recorded without it.
                if (error is HttpException && error.code() in 500..599) {
                    firebaseCrashlytics.log(
                        error.response()?.errorBody()?.string() ?: "Unknown server error"
                    )
                }
                firebaseCrashlytics.recordException(error)
            }
        }
    }

    /**
     * An error is dropped only when it maps to NoConnection and the connection type also reads "No
     * Connection"; either condition alone still lets it be reported.
     */
    private fun shouldReport(error: Throwable) =
        (error.toErrorType() != ErrorDialogModel.ErrorType.NoConnection || connectionType.get() != "No Connection")

}
