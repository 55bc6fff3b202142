/*
 * Adapts one object to several Android, Media3, Facebook, Gson and Google Play services callback
 * interfaces. Each callback casts the single stored target to the type it expects and forwards the
 * event to it. Calling a callback whose expected type does not match the target throws
 * ClassCastException.
 */
package app.ui.view

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentResultListener
import androidx.media3.exoplayer.audio.DefaultAudioSink
import com.facebook.FacebookException
import com.facebook.internal.FacebookDialogFragment
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.WithinAppServiceConnection
import com.google.firebase.messaging.GmsRpc
import com.google.gson.JsonIOException
import com.belriria.student.feature.dashboard.practice.PracticeFragment
import android.content.Intent
import android.os.Bundle
import android.util.Log
import java.io.IOException

class MultiListenerAdapter(val target: Any) : NestedScrollView.OnScrollChangeListener, FragmentResultListener,
    androidx.media3.common.util.ListenerSet.Event<androidx.media3.exoplayer.analytics.AnalyticsListener>, androidx.media3.exoplayer.audio.AudioCapabilitiesReceiver.Listener,
    com.facebook.internal.WebDialog.OnCompleteListener, Continuation<Any, Any>,
    OnCompleteListener<Any>, com.google.gson.internal.ObjectConstructor<Any> {

    /**
     * Discards the event time and keeps the VideoSize as target, the type invoke expects.
     */
    constructor(event: androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime, target: androidx.media3.common.VideoSize) : this(target)

    override fun a(exception: androidx.media3.exoplayer.audio.AudioCapabilities) {
        val decoratedAudioSink = target as DefaultAudioSink
        decoratedAudioSink.T(exception)
    }

    override fun onComplete(values: Bundle?, error: FacebookException?) {
        val dialogFragment = target as FacebookDialogFragment
        // A fragment no longer attached to an activity returns here, setting no result and
        // finishing nothing.
        val activity: FragmentActivity = dialogFragment.getActivity() ?: return
        val intent: Intent = activity.getIntent()
        // -1 and 0 are RESULT_OK and RESULT_CANCELED, so any error reports cancellation.
        activity.setResult(if (error == null) -1 else 0, com.facebook.internal.NativeProtocol.createProtocolResultIntent(intent, values, error))
        activity.finish()
    }

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // The cast checks only that target is a five-argument function, not its parameter types.
        val onScrollChange = target as (NestedScrollView, Int, Int, Int, Int) -> Unit
        onScrollChange.invoke(v, scrollX, scrollY, oldScrollX, oldScrollY)
    }

    override fun onFragmentResult(key: String, result: Bundle) {
        val fragment = target as PracticeFragment
        // A missing key reads as false, which disables the overlay.
        fragment.getViewModel().setCanShowOverlay(result.getBoolean("CAN_SHOW_OVERLAY_BUNDLE_KEY"))
    }

    override fun invoke(notification: androidx.media3.exoplayer.analytics.AnalyticsListener) {
        val trainCardPractice = target as androidx.media3.common.VideoSize
        notification.a(trainCardPractice)
        trainCardPractice.a
    }

    /**
     * Never returns a value; the target string becomes the exception message.
     */
    override fun construct(): Any {
        val companion = target as String
        throw JsonIOException(companion)
    }

    override fun onComplete(task: Task<Any>) {
        val callback = target as WithinAppServiceConnection.BindRequest
        callback.b()
    }

    override fun then(task: Task<Any>): Any? {
        val fetchResult = target as GmsRpc
        // A task failing with IOException rethrows it directly; other failures come wrapped.
        val result = task.getResult(IOException::class.java) as Bundle?
        if (result == null) {
            throw IOException("SERVICE_NOT_AVAILABLE")
        }
        // Keys are checked in order: registration_id, then unregistered, then error. A bundle
        // holding both registration_id and error therefore succeeds.
        val registrationId = result.getString("registration_id")
        if (registrationId != null) {
            return registrationId
        }
        val unregistered = result.getString("unregistered")
        if (unregistered != null) {
            return unregistered
        }
        val error = result.getString("error")
        // For example, error "RST" becomes INSTANCE_ID_RESET, while error "X" becomes
        // IOException("X").
        if ("RST" == error) {
            throw IOException("INSTANCE_ID_RESET")
        }
        if (error != null) {
            throw IOException(error)
        }
        // Reached only when none of the three keys is present; Throwable() adds a stack trace to
        // the log.
        Log.w("FirebaseMessaging", "Unexpected response: $result", Throwable())
        throw IOException("SERVICE_NOT_AVAILABLE")
    }
}
