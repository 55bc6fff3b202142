/*
 * Groups several callback roles into one class: codec scoring, feature-flag reactions, a failure
 * logger, list or map construction and a minimum-SDK extractor. The type number chooses the
 * behaviour where roles overlap. For example, the flag handler either switches on redacted-event
 * filtering (type 0) or installs a process-wide crash handler. The companion object holds
 * stateless helpers for arithmetic, string building and Bundle checks that share no state with
 * instances.
 */
package app.features

import analytics.PlaybackListener
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import com.facebook.FacebookSdk
import com.google.android.gms.internal.measurement.zzbk
import com.google.android.gms.internal.measurement.zzh
import com.google.android.gms.tasks.OnFailureListener
import crash.CrashHandler
import crashreport.CrashReporter
import fensatix.FensaTixHandler
import eventrules.RedactedEventsFilter
import featureconfig.FeatureManager
import json.InstanceFactory
import json.OrderedMap
import kotlin.jvm.internal.Intrinsics
import loading.LoadData
import loading.LoadInfo
import logging.Logger
import mediautil.Consumer
import mediautil.ListenerSet
import mediautil.Platform
import motion.MotionSequence
import providers.ProviderSet
import support.Registry
import threadcheck.ThreadCheckHandler
import versioninfo.VersionComponent
import java.io.Serializable
import java.util.ArrayList

// Shared callback implementation; [type] selects the behaviour where it differs.
class FeatureSetup(@JvmField val type: Int) : FeatureManager.Callback, OnFailureListener, ListenerSet.Event,
    MediaCodecUtil.ScoreProvider<Any?>, Consumer, Registry.Provider, ProviderSet.Factory, MotionSequence.Notification,
    InstanceFactory, VersionComponent.Extractor {

    /**
     * Ignores all three arguments and fixes type at 6.
     */
    constructor(eventInfo: PlaybackListener.EventInfo?, loadInfo: LoadInfo?, loadData: LoadData?) : this(6)

    /**
     * Keeps only type, and eventInfo and value are not stored.
     */
    constructor(eventInfo: PlaybackListener.EventInfo?, value: Serializable?, type: Int) : this(type)

    /**
     * Scores a MediaCodecInfo by name: 1 for names starting with OMX.google or c2.android, -1 for
     * OMX.MTK.AUDIO.DECODER.RAW when Platform.SDK_INT is below 26, else 0. So
     * c2.android.aac.decoder scores 1.
     */
    override fun getScore(p0: Any?): Int {
        val name = (p0 as MediaCodecInfo).name
        if (!name.startsWith("OMX.google") && !name.startsWith("c2.android")) {
            if (Platform.SDK_INT < 26 && name == "OMX.MTK.AUDIO.DECODER.RAW") {
                return -1
            }
            return 0
        }
        return 1
    }

    override fun accept(obj: Any?) {
        val holder = obj as androidx.media3.exoplayer.source.r_2.b_2
        holder.b.release()
    }

    override fun onChanged(f: MotionSequence.Listener, route: MotionSequence?, flag: Boolean) {
        f.onCancel(route)
    }

    /**
     * ApplicationInfo exposes minSdkVersion only from API 24, so older devices and a missing
     * applicationInfo both yield an empty string. An app declaring minSdkVersion 21 on an API 30
     * device yields "21".
     */
    override fun extract(context: Context): String {
        val applicationInfo: ApplicationInfo? = context.applicationInfo
        if (applicationInfo != null && Build.VERSION.SDK_INT >= 24) {
            return applicationInfo.minSdkVersion.toString()
        }
        return ""
    }

    /**
     * Only a true flag acts, and false never undoes anything. Type 0 enables RedactedEventsFilter,
     * and every other type sets up crash handling.
     */
    override fun onFlagChanged(z: Boolean) {
        when (type) {
            0 -> {
                if (z) {
                    RedactedEventsFilter.enable()
                }
                return
            }
            else -> {
                if (z) {
                    // Holding CrashHandler.LOCK makes the existence check and the install one
                    // step, so two concurrent calls cannot both install a handler. A repeat call
                    // only logs a warning.
                    synchronized(CrashHandler.LOCK) {
                        val autoLogAppEventsEnabled = FacebookSdk.getAutoLogAppEventsEnabled()
                        if (autoLogAppEventsEnabled) {
                            CrashHandler.Uploader.uploadPending()
                        }
                        if (CrashHandler.getInstance() != null) {
                            Log.w(CrashHandler.getTag(), "Already enabled!")
                        } else {
                            val uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
                            CrashHandler.setInstance(CrashHandler(uncaughtExceptionHandler))
                            Thread.setDefaultUncaughtExceptionHandler(CrashHandler.getInstance())
                        }
                    }
                    // FensaTix and ThreadCheck are checked after the lock is released, and only
                    // when this flag is true.
                    if (FeatureManager.isEnabled(FeatureManager.Feature.FensaTix)) {
                        CrashReporter.enable()
                        FensaTixHandler.enable()
                    }
                    if (FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck)) {
                        ThreadCheckHandler.enable()
                    }
                }
                return
            }
        }
    }

    /**
     * Casting p1 throws ClassCastException for anything other than a PlaybackListener. Every
     * branch reads javaClass alike, so type does not change the outcome.
     */
    override fun invoke(p1: Any?) {
        val listener = p1 as PlaybackListener
        when (type) {
            4 -> listener.javaClass
            5 -> listener.javaClass
            6 -> listener.javaClass
            else -> listener.javaClass
        }
    }

    /**
     * Returns a fresh, empty OrderedMap for type 18 and a fresh, empty ArrayList for any other
     * type.
     */
    override fun construct(): Any = when (type) {
        18 -> OrderedMap<Any?, Any?>()
        else -> ArrayList<Any?>()
    }

    override fun onFailure(e: Exception) {
        Logger.DEFAULT.log("Error fetching settings.", e)
    }

    companion object {
        @JvmStatic
        fun scaleOffset(value: Float, origin: Float, scale: Float, offset: Float): Float {
            return (value - origin) * scale + offset
        }

        @JvmStatic
        fun checkAndGet(event: zzbk, count: Int, list: List<*>, index: Int): Any? {
            zzh.zza(event.name, count, list)
            return list[index]
        }

        @JvmStatic
        fun appendLong(prefix: String, value: Long): String {
            return StringBuilder(prefix).append(value).toString()
        }

        @JvmStatic
        fun appendIntChar(builder: StringBuilder, value: Int, suffix: Char): String {
            builder.append(value)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun appendPair(builder: StringBuilder, first: Int, separator: String?, second: Int, suffix: String?) {
            builder.append(first)
            builder.append(separator)
            builder.append(second)
            builder.append(suffix)
        }

        @JvmStatic
        fun prepareAndContains(bundle: Bundle?, parameterName: String, type: Class<*>, key: String?): Boolean {
            Intrinsics.checkNotNullParameter(bundle, parameterName)
            bundle!!.classLoader = type.classLoader
            return bundle.containsKey(key)
        }
    }
}
