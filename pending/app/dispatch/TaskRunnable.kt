/*
 * Defers one of thirteen unrelated calls behind a single Runnable class, chosen by an integer
 * selector fixed at construction together with two untyped slots. run() casts the slots for the
 * selected branch and makes one call, covering value resolution, view transitions, text
 * processing, chat list scrolling, media and DRM event forwarding, tracked tasks and credential
 * results or errors. The casts are unchecked, so a wrong pairing fails only when run() executes.
 * Each instance's slots are immutable and one branch runs per call.
 */
package app.dispatch

import android.util.Pair
import android.view.View
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.GetCredentialUnknownException
import androidx.credentials.exceptions.GetCredentialUnsupportedException
import androidx.credentials.playservices.controllers.BeginSignIn.CredentialProviderBeginSignInController
import androidx.credentials.playservices.controllers.CreatePublicKeyCredential.CredentialProviderCreatePublicKeyCredentialController
import androidx.credentials.playservices.controllers.GetRestoreCredential.CredentialProviderGetDigitalCredentialController
import androidx.credentials.playservices.controllers.GetSignInIntent.CredentialProviderGetSignInIntentController
import androidx.recyclerview.widget.RecyclerView
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotFragment
import completion.CompletionTracker
import credentialapi.CreationResult
import mediautil.Consumer
import player.DecoderStats
import player.SourceList
import sources.ValueSource
import texthandling.TextProcessor

// [type] selects which deferred call runs with [target] and [argument].
class TaskRunnable(@JvmField val type: Int, @JvmField val target: Any?, @JvmField val argument: Any?) : Runnable {

    /**
     * Each branch returns after its single call, so no two branches ever run for one invocation.
     */
    override fun run() {
        when (type) {
            0 -> {
                val deferredValue = target as DeferredValue
                deferredValue.resolve(argument as ValueSource)
                return
            }
            1 -> {
                androidx.constraintlayout.motion.widget.ViewTransition.a(
                    target as androidx.constraintlayout.motion.widget.ViewTransition,
                    argument as Array<View>
                )
                return
            }
            2 -> {
                TextProcessor.process(target as TextProcessor, argument as String)
                return
            }
            3 -> {
                val adapterRecyclerView = target as RecyclerView
                val chatbotFragment = argument as ChatbotFragment
                val smoothScroll = adapterRecyclerView.adapter
                // A RecyclerView with no adapter is left untouched.
                if (smoothScroll != null) {
                    val count = smoothScroll.itemCount
                    // A count of zero or less becomes null so an empty list never produces an
                    // index of -1.
                    val nullable = if (count <= 0) null else count
                    if (nullable != null) {
                        // The last index is passed; with 5 messages this is 4.
                        chatbotFragment.binding.messageList.y0(nullable - 1)
                    }
                }
                return
            }
            4 -> {
                val outer = target as SourceList.EventForwarder
                val pair = argument as Pair<*, *>
                // The listener is looked up from the forwarder's outer SourceList at run time, not
                // captured when the runnable was built.
                val obj = SourceList.getEventListener(outer.outer)
                obj.forwardEvent(pair.first as Int?, pair.second as androidx.media3.exoplayer.source.MediaSource.MediaPeriodId?)
                return
            }
            5 -> {
                val holder = target as androidx.media3.exoplayer.drm.DrmSessionEventListener.EventDispatcher
                val second = holder.a
                val current = holder.b
                (argument as androidx.media3.exoplayer.drm.DrmSessionEventListener).d0(second, current)
                return
            }
            6 -> {
                val consumer = target as Consumer
                // The argument is passed without a cast, so null reaches the consumer unchanged.
                consumer.accept(argument)
                return
            }
            7 -> {
                val task = target as Runnable
                val closeable = argument as CompletionTracker
                // markDone sits in finally so the tracker is marked even when the task throws; the
                // exception still propagates out of run().
                try {
                    task.run()
                } finally {
                    closeable.markDone()
                }
                return
            }
            8 -> {
                androidx.media3.exoplayer.video.VideoRendererEventListener.EventDispatcher.e(
                    target as androidx.media3.exoplayer.video.VideoRendererEventListener.EventDispatcher,
                    argument as DecoderStats
                )
                return
            }
            9 -> {
                val controller = target as CredentialProviderBeginSignInController
                controller.k().a(argument as GetCredentialException)
                return
            }
            10 -> {
                val controller = target as CredentialProviderCreatePublicKeyCredentialController
                val result = argument as CreationResult
                val callback = CredentialProviderCreatePublicKeyCredentialController.j(controller)
                // A missing callback fails with the same message Kotlin uses for an unset lateinit
                // property.
                if (callback == null) {
                    throw UninitializedPropertyAccessException("lateinit property callback has not been initialized")
                }
                // The creation result is handed on unchanged; this branch adds no handling of its
                // own.
                callback.onResult(result)
                return
            }
            11 -> {
                val controller = target as CredentialProviderGetDigitalCredentialController
                val exception = argument as GetCredentialException?
                val elvisResult = exception ?: GetCredentialUnknownException("Unexpected configuration error")
                controller.l().a(elvisResult)
                return
            }
            else -> {
                val controller = target as CredentialProviderGetSignInIntentController
                controller.l().a(argument as GetCredentialUnsupportedException)
                return
            }
        }
    }
}
