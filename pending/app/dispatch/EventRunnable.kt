/*
 * Defers one of eleven unrelated callbacks behind a single Runnable class: an integer selector
 * plus two untyped slots are fixed at construction, and run() casts the slots to the types its
 * branch expects and makes one call. The branches cover event handling, player and renderer
 * updates, purchase tracking, credential errors, fragment transitions and sensor events. Nothing
 * checks at construction that the slots suit the selector, so a mismatch surfaces only when run()
 * executes. Each instance holds its slots as immutable fields and runs exactly one branch per
 * call.
 */
package app.dispatch

import analytics.PlaybackMetricsReporter
import android.content.Context
import android.hardware.SensorEvent
import android.media.metrics.TrackChangeEvent
import android.util.Log
import android.util.Pair
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.publickeycredential.CreatePublicKeyCredentialDomException
import androidx.credentials.playservices.controllers.BeginSignIn.CredentialProviderBeginSignInController
import androidx.credentials.playservices.controllers.CreatePublicKeyCredential.CredentialProviderCreatePublicKeyCredentialController
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.SpecialEffectsController
import billing.BillingSetup
import billing.PurchaseLogging
import com.appsflyer.internal.AFj1pSDK
import fensatix.FensaTixHandler
import errors.DomErrorKind
import events.Event
import events.EventHandler
import org.json.JSONException
import player.DecoderStats
import player.PlayerCore
import player.PlayerInternal
import player.SourceList

// [type] selects which deferred call runs with [target] and [argument].
class EventRunnable(@JvmField val type: Int, @JvmField val target: Any?, @JvmField val argument: Any?) : Runnable {

    /**
     * The casts are unchecked, so a target or argument of the wrong type throws ClassCastException
     * here, on whatever thread runs this, rather than where the instance was built.
     */
    override fun run() {
        when (type) {
            0 -> {
                // Only the entry's key is used, as the handler; the entry's value is never read.
                val entry = target as Map.Entry<*, *>
                val event = argument as Event
                (entry.key as EventHandler).handle(event)
                return
            }
            1 -> {
                PlayerCore.handleUpdate(target as PlayerCore, argument as PlayerInternal.Update)
                return
            }
            2 -> {
                val outer = target as SourceList.EventForwarder
                val pair = argument as Pair<*, *>
                // The listener is fetched from the forwarder's outer SourceList when the runnable
                // executes, not when it was queued, so it reflects the listener current at run
                // time.
                val obj = SourceList.getEventListener(outer.outer)
                // Both pair fields are cast to nullable types, so a null index or period id is
                // forwarded as null rather than failing.
                obj.forwardUpdate(pair.first as Int?, pair.second as androidx.media3.exoplayer.source.MediaSource.MediaPeriodId?)
                return
            }
            3 -> {
                val billingClientVersion = target as BillingSetup.ClientVersion
                val context = argument as Context
                // When PurchaseLogging is disabled through FensaTixHandler, tracking is skipped
                // and the branch returns without touching the context.
                if (FensaTixHandler.isDisabled(PurchaseLogging::class.java)) return
                try {
                    PurchaseLogging.INSTANCE.startTracking(billingClientVersion, context.packageName)
                } catch (throwable: Throwable) {
                    FensaTixHandler.handleThrowable(PurchaseLogging::class.java, throwable)
                }
                return
            }
            4 -> {
                PlaybackMetricsReporter.reportTrackChange(target as PlaybackMetricsReporter, argument as TrackChangeEvent)
                return
            }
            5 -> {
                androidx.media3.exoplayer.audio.AudioRendererEventListener.EventDispatcher.d(
                    target as androidx.media3.exoplayer.audio.AudioRendererEventListener.EventDispatcher,
                    argument as DecoderStats
                )
                return
            }
            6 -> {
                androidx.media3.exoplayer.video.VideoRendererEventListener.EventDispatcher.i(
                    target as androidx.media3.exoplayer.video.VideoRendererEventListener.EventDispatcher,
                    argument as String
                )
                return
            }
            7 -> {
                val controller = target as CredentialProviderBeginSignInController
                controller.k().a(argument as GetCredentialException)
                return
            }
            8 -> {
                val controller = target as CredentialProviderCreatePublicKeyCredentialController
                val exception: Throwable = argument as JSONException
                val callback = CredentialProviderCreatePublicKeyCredentialController.j(controller)
                // A null callback fails with the same exception type and message Kotlin uses for
                // an unset lateinit property.
                if (callback == null) {
                    throw UninitializedPropertyAccessException("lateinit property callback has not been initialized")
                }
                val message = exception.message
                // Null and empty messages are both treated as absent; for example, a JSONException
                // whose message is "" yields a DOM exception with the text "Unknown error".
                val condition = message != null && message.length > 0
                val obj = if (condition) {
                    CreatePublicKeyCredentialDomException(DomErrorKind(0), message)
                } else {
                    CreatePublicKeyCredentialDomException(DomErrorKind(0), "Unknown error")
                }
                callback.onError(obj)
                return
            }
            9 -> {
                val outer = target as SpecialEffectsController.Operation
                val effect = argument as androidx.fragment.app.DefaultSpecialEffectsController.TransitionEffect
                // Logging level 2 matches Log.VERBOSE, so the completion message is written only
                // when verbose fragment logging is on.
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "Transition for operation $outer has completed")
                }
                // The operation is notified with the finished effect after the optional log line,
                // whichever way the logging check went.
                outer.e(effect)
                return
            }
            10 -> {
                SpecialEffectsController.a(target as SpecialEffectsController, argument as SpecialEffectsController.FragmentStateManagerOperation)
                return
            }
            else -> {
                // Every selector outside 0 to 10, negative values included, falls into this
                // branch.
                AFj1pSDK.a(target as AFj1pSDK, argument as SensorEvent)
                return
            }
        }
    }
}
