/*
 * Another shared callback class whose type number selects behaviour. It turns on rule matching
 * when its feature flag is true, unwraps Record values and forwards motion events as pauses. It
 * also builds components: a VersionPublisher for type 10 and a FirebaseSessionsRegistrar result
 * otherwise. Its companion object holds stateless hash, string and null-check helpers.
 */
package app.features

import analytics.PlaybackListener
import app.dispatch.ComponentContainer
import app.dispatch.ComponentFactory
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import com.belriria.student.model.core.TargetLanguage
import eventrules.RuleMatchingManager
import featureconfig.FeatureManager
import functional.Transform
import kotlin.jvm.internal.Intrinsics
import mediautil.ListenerSet
import motion.MotionSequence
import playback.EventFlags
import playback.PlayerEvents
import player.PlayerCore
import records.Record
import versioninfo.VersionEntry
import versioninfo.VersionPublisher
import versioninfo.VersionRegistry
import java.util.Arrays

// Shared callback implementation; [type] selects the behaviour where it differs.
class ResultAdapter(@JvmField val type: Int) : FeatureManager.Callback, ListenerSet.IterationCallback, ListenerSet.Event,
    Transform, ComponentFactory, MotionSequence.Notification {

    /**
     * Arguments are ignored and type becomes 6, while the player-only constructor below gives 3.
     */
    constructor(index: Int, position: Long, eventInfo: PlaybackListener.EventInfo?) : this(6)

    constructor(player: PlayerCore?) : this(3)

    constructor(eventInfo: PlaybackListener.EventInfo?, value: Any?, type: Int) : this(type)

    /**
     * Unwraps a Record to its value, and any other input throws ClassCastException.
     */
    override fun apply(d: Any?): Any? {
        val containerId = (d as Record).value
        return containerId
    }

    override fun consume(t: Any?, obj: EventFlags?) {
        (t as PlayerEvents.Listener).javaClass
    }

    override fun invoke(p1: Any?) {
        val listener = p1 as PlaybackListener
        when (type) {
            4 -> listener.javaClass
            5 -> listener.javaClass
            else -> listener.javaClass
        }
    }

    override fun onChanged(listener: MotionSequence.Listener, sequence: MotionSequence?, flag: Boolean) {
        listener.onPause(sequence)
    }

    /**
     * Turns on RuleMatchingManager for every type when the flag is true, and false leaves it as it
     * is.
     */
    override fun onFlagChanged(z: Boolean) {
        if (z) {
            RuleMatchingManager.enable()
        }
    }

    /**
     * Type 10 builds a VersionPublisher, and every other type delegates to
     * FirebaseSessionsRegistrar.a with the same container.
     */
    override fun getComponents(componentProviderId: ComponentContainer): Any = when (type) {
        10 -> VersionPublisher(componentProviderId.setOf(VersionEntry::class.java), VersionRegistry.getInstance())
        else -> FirebaseSessionsRegistrar.a(componentProviderId)
    }

    companion object {
        @JvmStatic
        fun combineHash(language: TargetLanguage, offset: Int, factor: Int): Int {
            return (language.hashCode() + offset) * factor
        }

        @JvmStatic
        fun joinWithNumbers(first: Int, second: Int, prefix: String, separator: String?): String {
            return StringBuilder(prefix).append(first).append(separator).append(second).toString()
        }

        @JvmStatic
        fun appendBuilder(prefix: String, builder: StringBuilder?): String {
            return StringBuilder(prefix).append(builder as Any?).toString()
        }

        @JvmStatic
        fun formatChecked(args: Array<Any?>, count: Int, format: String, expression: String): String {
            val formatted = String.format(format, *Arrays.copyOf(args, count))
            Intrinsics.checkNotNullExpressionValue(formatted, expression)
            return formatted
        }

        @JvmStatic
        fun isNotNull(o: Any?): Boolean {
            return o != null
        }
    }
}
