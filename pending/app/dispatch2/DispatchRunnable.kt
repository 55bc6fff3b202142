/*
 * Packs a two-argument call into a Runnable so it can be posted and run later. run switches on
 * kind, casts first and second to the types that branch expects and makes exactly one call; any
 * kind outside 0 to 13 falls through to the messaging lifecycle branch. The constructor checks
 * nothing, so a wrong pairing of kind and arguments shows up only as a ClassCastException when run
 * executes, on whatever thread runs it.
 */
package app.dispatch2

import android.content.Context
import android.content.Intent

import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.GetCredentialUnknownException
import androidx.credentials.playservices.controllers.CreatePublicKeyCredential.CredentialProviderCreatePublicKeyCredentialController
import androidx.credentials.playservices.controllers.GetRestoreCredential.CredentialProviderGetDigitalCredentialController
import androidx.credentials.playservices.controllers.GetSignInIntent.CredentialProviderGetSignInIntentController
import androidx.fragment.app.SpecialEffectsController

import app.appevents.AppEvent
import app.buttonevents.ButtonClickLogger
import app.continuations.ResumableTask
import app.continuations.TaskDispatcher
import app.fensatix.FensaTix
import app.credentials.CredentialCallback
import app.credentials.CredentialResponse
import app.eventprocessing.EventSender
import app.sync.LatchedTask
import app.tasks.NamedTask

import com.appsflyer.internal.AFj1vSDK

import java.util.concurrent.CountDownLatch

/**
 * Runs one of several deferred tasks, selected by [kind], on the two captured values.
 */
class DispatchRunnable(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // The code is cast to a nullable Int, so a null code counts as not accepted unless
                // the accepted set itself contains null, and the batch then goes to handleFailure;
                // an accepted code does nothing here.
                val responseCode = first as Int?
                val processedEvents = second as List<*>
                if (!EventBatchSender.acceptedResponseCodes().contains(responseCode)) {
                    EventBatchSender.handleFailure(responseCode, processedEvents)
                }
            }
            1 -> {
                // first is passed as the name and second as the task, both unchanged.
                NamedTask.execute(first as String, second as NamedTask)
            }
            2 -> {
                val applicationId = first as String
                val event = second as AppEvent
                // Sending is skipped entirely while EventSender is flagged as crashing; otherwise
                // any Throwable from sendEvent is handed to handleThrowable instead of escaping
                // run.
                if (!FensaTix.isObjectCrashing(EventSender::class.java)) {
                    try {
                        EventSender.sendEvent(applicationId, event)
                    } catch (e: Throwable) {
                        FensaTix.handleThrowable(EventSender::class.java, e)
                    }
                }
            }
            3 -> {
                androidx.media3.exoplayer.audio.AudioRendererEventListener.EventDispatcher.j(
                    first as androidx.media3.exoplayer.audio.AudioRendererEventListener.EventDispatcher,
                    second as Exception
                )
            }
            4 -> {
                // Only the dispatcher's a and b fields are read and passed to W.
                val dispatcher = first as androidx.media3.exoplayer.drm.DrmSessionEventListener.EventDispatcher
                (second as androidx.media3.exoplayer.drm.DrmSessionEventListener).W(dispatcher.a, dispatcher.b)
            }
            5 -> {
                LatchedTask.complete(first as LatchedTask, second as CountDownLatch)
            }
            6 -> {
                (first as ResumableTask).resumeOn(second as TaskDispatcher, Unit)
            }
            7 -> {
                val queriedEvent = first as String
                val buttonText = second as String
                // An empty float array is passed, so the click is logged with no numeric values
                // attached.
                ButtonClickLogger.Reporter.logClick(queriedEvent, buttonText, FloatArray(0))
            }
            8 -> {
                androidx.media3.exoplayer.video.VideoRendererEventListener.EventDispatcher.b(
                    first as androidx.media3.exoplayer.video.VideoRendererEventListener.EventDispatcher,
                    second as Exception
                )
            }
            9 -> {
                val controller = first as CredentialProviderCreatePublicKeyCredentialController
                val exception = second as CreateCredentialException
                // A null callback throws the same exception type and message Kotlin uses for an
                // unset lateinit property, so onError is reached only when a callback exists.
                val callback: CredentialCallback = CredentialProviderCreatePublicKeyCredentialController.j(controller)
                    ?: throw UninitializedPropertyAccessException("lateinit property callback has not been initialized")
                callback.onError(exception)
            }
            10 -> {
                val controller = first as CredentialProviderGetDigitalCredentialController
                val response = second as CredentialResponse
                // The response goes straight to the controller's l() result handler without
                // further checks.
                controller.l().onResult(response)
            }
            11 -> {
                val controller = first as CredentialProviderGetSignInIntentController
                val exception = second as GetCredentialUnknownException
                // The unknown-credential exception is delivered as an error, not a result.
                controller.l().onError(exception)
            }
            12 -> {
                val controller = first as androidx.fragment.app.DefaultSpecialEffectsController
                val operation = second as SpecialEffectsController.Operation
                controller.c(operation)
            }
            13 -> {
                AFj1vSDK.a(first as AFj1vSDK, second as Context)
            }
            else -> {
                (first as com.google.firebase.messaging.FcmLifecycleCallbacks).a(second as Intent)
            }
        }
    }
}
