/*
 * Wraps one captured object so a single class can serve as a fragment-result listener, task
 * continuation, success listener, completer attacher, referral-init listener and value consumer.
 * Each override casts target to the type that callback needs and forwards the call to it. Only
 * invoke reads kind: kind 2 takes the playback-session path and every other kind takes the
 * playback-handle path. The caller must register the adapter only under the interface that matches
 * the target it captured, since a mismatch fails with ClassCastException when the callback fires
 * rather than at construction.
 */
package app.actions

import android.os.Bundle

import app.base.BaseActivity
import app.callbacks.ResultCallback
import app.consumers.ResultConsumer
import app.coroutines.PendingResult
import app.deferred.DeferredCompletionForwarder
import app.futures.CallbackFutures
import app.listeners.ListenerRegistry
import app.listeners.ValueConsumer
import app.playback.PlaybackHandle
import app.playback.PlaybackSession
import app.playbackevents.PlaybackEventListener
import app.playerapi.PlayerEvents
import app.state.StateHolder
import app.updates.StateUpdate
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.belriria.student.feature.dashboard.learning.lesson_item_container.LessonItemContainerFragment

import java.util.concurrent.CountDownLatch

import org.json.JSONObject

/**
 * Adapter for several listener interfaces; [target] is the captured value and [kind]
 * selects the listener dispatch in [invoke].
 */
class CallbackAdapter(val target: Any?, val kind: Int) : androidx.fragment.app.FragmentResultListener, Continuation<Any?, Any?>,
    ListenerRegistry.ListenerCallback, CallbackFutures.CompleterAttacher, io.branch.referral.Branch.BranchReferralInitListener,
    OnSuccessListener<Any?>, ResultConsumer, ValueConsumer {

    /**
     * The event info argument is discarded; the handle becomes target, and kind 3 routes invoke to
     * its else branch, which calls onEvent with that handle.
     */
    constructor(eventInfo: PlaybackEventListener.EventInfo?, handle: PlaybackHandle) : this(handle, 3)

    override fun onInitFinished(referringParams: JSONObject?, error: io.branch.referral.BranchError?) {
        // error is never checked, so the referring params, possibly null, reach the activity even
        // when initialisation reported a failure.
        val activity = target as BaseActivity
        activity.handleDeepLinkData(referringParams)
    }

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        val fragment = target as LessonItemContainerFragment
        // The boolean read here is discarded, so the view model is notified for any result
        // delivered to this listener, whatever the flag holds.
        bundle.getBoolean("LESSON_CONTENT_FINISHED")
        fragment.viewModel.onLessonContentFinished()
    }

    override fun attachCompleter(completer: CallbackFutures.CompletionHandle): Any? {
        val deferred = target as PendingResult
        deferred.onCompletion(DeferredCompletionForwarder(completer, deferred))
        // Returns a fixed label string rather than a value; completion reaches the completer only
        // through the forwarder registered on the line above.
        return "Deferred.asListenableFuture"
    }

    override fun accept(value: Any?) {
        (target as StateHolder.Observer).onUpdate(value as StateUpdate)
    }

    override fun invoke(listener: Any?) {
        when(kind) {
            // The session's parameters are read at dispatch time, so each listener sees the value
            // current when its own invoke runs.
            2 -> {
                val session = target as PlaybackSession
                (listener as PlayerEvents.Listener).onParametersChanged(session.playbackInfo.parameters)
            }
            else -> {
                val handle = target as PlaybackHandle
                (listener as PlaybackEventListener).onEvent(handle)
            }
        }
    }

    override fun onSuccess(result: Any?) {
        val callback = target as ResultCallback
        callback.invoke(result)
    }

    /**
     * task is never inspected, so the latch counts down once for every task that reaches this
     * continuation, whatever its outcome, and the continuation itself yields null.
     */
    override fun then(task: Task<Any?>): Any? {
        (target as CountDownLatch).countDown()
        return null
    }
}
