/*
 * Packs five unrelated deferred actions into one Runnable, chosen by kind, with the three untyped
 * fields cast to whatever that action needs. The secondary constructor fixes kind 4, which with
 * any other value outside 0 to 3 falls to the future-completion branch.
 */
package app.billing2

import android.content.Context
import app.fensatix.FensaTix
import app.dispatch.EventRunnable
import app.future.FutureAdapter
import app.iap.BillingClientWrapper
import app.iap.BillingEvents
import app.iap.BillingTypes
import app.media.MediaInfo
import app.text.TextUpdater
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref.ObjectRef
import java.util.concurrent.atomic.AtomicBoolean

class DelegatingRunnable(val payload: Any?, val callback: Any?, val extra: Any?, val kind: Int): Runnable {
    constructor(atomicBoolean: AtomicBoolean, callback: FutureAdapter.Completer, function: Function0<*>): this(atomicBoolean, callback, function, 4)
    override fun run() {
        when (kind) {
            0 -> RunnableQueue.execute(payload as RunnableQueue, callback as Runnable, extra as QueueState.Token)
            1 -> TextUpdater.update(payload as TextUpdater, callback as String, extra as String)
            2 -> {
                val clientWrapperRef = payload as ObjectRef<*>
                val clientVersion = callback as BillingTypes.ClientVersion
                val context = extra as Context
                // Kind 2 queries the SUBS product type unless BillingEvents is flagged as
                // crashing; any throwable is reported instead of propagated.
                if (!FensaTix.isCrashing(BillingEvents::class.java)) {
                    try {
                        (clientWrapperRef.element as BillingClientWrapper).query(BillingTypes.ProductType.SUBS, EventRunnable(3, clientVersion, context))
                    } catch (th: Throwable) { FensaTix.report(BillingEvents::class.java, th) }
                }
            }
            3 -> androidx.media3.exoplayer.video.VideoRendererEventListener.EventDispatcher.h(
                payload as androidx.media3.exoplayer.video.VideoRendererEventListener.EventDispatcher,
                callback as androidx.media3.common.Format,
                extra as MediaInfo
            )
            else -> {
                val cancelled = payload as AtomicBoolean
                val completer = callback as FutureAdapter.Completer
                val function = extra as Function0<*>
                // A cancelled task returns without completing the future, so the function is never
                // invoked.
                if (cancelled.get()) return
                // The result of the function, or the throwable it raises, is delivered through the
                // completer, so an error is never thrown out of run().
                try { completer.set((function as Function0<*>).invoke()) } catch (th: Throwable) { completer.setException(th) }
            }
        }
    }
}
