package app.util

import androidx.media3.exoplayer.analytics.AnalyticsListener
import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import com.google.android.gms.internal.measurement.zzll
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.components.ComponentRegistrar
import components.RegistrarProcessor
import diagnostics.Diagnostics
import factory.InstanceFactory
import features.FeatureCheck
import functions.Functions
import java.util.TreeMap
import java.util.TreeSet
import kotlin.jvm.internal.Intrinsics
import media.Entry
import media.PlayerEvents
import names.Name
import names.QualifiedName
import numbers.Rounding
import report.Report
import serialization.ReportSerializer
import state.StateTracker
import tracking.Tracking
import transform.PayloadTransformer
import util.ListenerList
import util.Logger
import versions.LibraryVersionSource

/**
 * One object implements many callback interfaces, and the constructor's kind picks the branch each
 * method takes, so one instance behaves differently per kind.
 */
class TypedDispatcher(
    @JvmField val kind: Int
) : FeatureCheck.Callback, RegistrarProcessor, LibraryVersionSource, ListenerList.Event, PayloadTransformer,
    Continuation<Any?, Any?>, StateTracker.ChangeListener, InstanceFactory, Functions.Mapper {

    /**
     * The event time and value are not kept; this constructor only sets kind to 9, which invoke
     * handles the same way as 7 and 8.
     */
    constructor(eventTime: AnalyticsListener.EventTime?, value: Int) : this(9)

    /**
     * All arguments are dropped and kind is fixed to 8.
     */
    constructor(eventTime: AnalyticsListener.EventTime?, value: Int, first: Long, second: Long) : this(8)

    /**
     * Only kind is kept; eventTime and payload are ignored.
     */
    constructor(eventTime: AnalyticsListener.EventTime?, payload: Any?, kind: Int) : this(kind)

    override fun getComponents(container: ComponentRegistrar): List<*> =
        container.components

    /**
     * Kind 18 gives an empty TreeMap and every other kind gives an empty TreeSet, so any keys or
     * elements added later must be mutually Comparable.
     */
    override fun createCollection(): Any = when (kind) {
        18 -> TreeMap<Any, Any>()
        else -> TreeSet<Any>()
    }

    /**
     * Each branch only casts dep and reads its class, so the effect is a cast failure when dep is
     * not the expected type: kind 6 expects PlayerEvents.Listener, all others AnalyticsListener.
     */
    override fun invoke(dep: Any?) {
        when (kind) {
            6 -> {
                (dep as PlayerEvents.Listener).javaClass
            }
            7, 8, 9 -> {
                val registration = dep as AnalyticsListener
                registration.javaClass
            }
            else -> {
                (dep as AnalyticsListener).javaClass
            }
        }
    }

    /**
     * Kind 4 formats an Entry as "name: value", so name "a" and value 3 give "a: 3"; any other
     * kind passes the argument to ReportSerializer as a nullable Report.
     */
    override fun apply(failure: Any?): Any? = when (kind) {
        4 -> {
            val entry = failure as Entry
            entry.name.toString() + ": " + entry.value
        }
        else -> ReportSerializer.encode(failure as Report?)
    }

    /**
     * tag and isForeground are ignored; the observer is simply told to update.
     */
    override fun onChanged(observer: StateTracker.Observer, tag: StateTracker?, isForeground: Boolean) {
        observer.update()
    }

    /**
     * The task is never read, so the result is 403 whatever the task's outcome.
     */
    override fun then(task: Task<Any?>): Any = 403

    /**
     * Only true has an effect: kind 1 enables Diagnostics and any other kind enables Tracking.
     */
    override fun setFlag(enabled: Boolean) {
        when (kind) {
            1 -> if (enabled) {
                Diagnostics.enable()
            }
            else -> if (enabled) {
                Tracking.enable()
            }
        }
    }

    override fun getInstallerPackageName2(context: Context): String {
        val installedFrom = context.packageManager.getInstallerPackageName(context.packageName)
        // With no installer reported the result is the empty string rather than null.
        return if (installedFrom != null) FirebaseCommonRegistrar.a(installedFrom) else ""
    }

    companion object {

        /** Converts [value] in the given [TypedValue] unit to whole pixels. */
        @JvmStatic
        fun toPixels(unit: Int, value: Float): Int {
            // System display metrics are used, so DIP 16f at density 2.0 gives 32.0 before
            // rounding.
            return Rounding.round(TypedValue.applyDimension(unit, value, Resources.getSystem().displayMetrics))
        }

        @JvmStatic
        fun combineHashes(a: Int, b: Int, c: Int): Int {
            // Only a goes through zzll.zzz; b and c are added as given, and Int overflow wraps.
            return zzll.zzz(a) + b + c
        }

        @JvmStatic
        fun lookupClass(className: String?, errorMessage: String?, extractor: QualifiedName): QualifiedName {
            val name = Name.identifier(className)
            // A null name fails here, with errorMessage in the exception.
            Intrinsics.checkNotNullExpressionValue(name, errorMessage)
            return extractor.child(name)
        }

        @JvmStatic
        fun concatWithPrefixSuffix(first: String?, second: String?, third: String?): String {
            // Null parts become "null", so ("a", null, "c") gives "anullc".
            return first + second + third
        }

        @JvmStatic
        fun createVersionSwitchMessage(text: String, tag: String?, body: String?) {
            // body is the first argument, and text and tag are joined into the second.
            Logger.log(body, text + tag)
        }

        @JvmStatic
        fun appendAll(builder: StringBuilder, first: String?, second: String?, third: String?, fourth: String?) {
            builder.append(first)
            builder.append(second)
            builder.append(third)
            builder.append(fourth)
        }

        @JvmStatic
        fun concatIntAndString(num: Int, text: String): String {
            // The text comes first, so (5, "x") gives "x5".
            return text + num
        }

        @JvmStatic
        fun concatTwoStrings(first: String, second: String?): String {
            return first + second
        }
    }
}
