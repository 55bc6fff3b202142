package app.util

import adapters.ConsumerAdapter
import androidx.media3.exoplayer.analytics.AnalyticsListener
import android.content.ContentProviderClient
import android.content.res.TypedArray
import android.drm.DrmManagerClient
import android.graphics.Bitmap
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.util.JsonReader
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.media3.common.ParserException
import androidx.media3.exoplayer.image.ImageDecoderException
import cleanup.Releasable
import collections.ReadOnlyList
import com.facebook.FacebookSdk
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import components.ComponentLookup
import components.ComponentProvider
import concurrency.ExecutorUtils
import encoding.JsonEncoder
import extractor.ContainerExtractor
import extractor.ExtractorRegistry
import factory.InstanceFactory
import features.FeatureCheck
import images.BitmapLoader
import imaging.BitmapImageDecoder
import `j$`.util.concurrent.ConcurrentHashMap
import java.io.IOException
import java.lang.reflect.Constructor
import java.util.ArrayDeque
import java.util.HashMap
import java.util.concurrent.ExecutorService
import json.ReportJsonParser
import kotlin.jvm.internal.Intrinsics
import kotlin.text.Charsets
import loading.LoadInfo
import loading.LoadedMedia
import media.Flags
import monitoring.Monitoring
import prefs.Settings
import report.BuildIdMapping
import sessions.SessionEvent
import sessions.SessionEvents
import subtitles.CueParser
import subtitles.ParsedCues
import transform.PayloadTransformer
import util.ListenerList

class CallbackDispatcher(
    @JvmField val kind: Int
) : FeatureCheck.Callback, ReportJsonParser.ObjectParser, ListenerList.IterationFinishedEvent, ListenerList.Event,
    BitmapImageDecoder.BitmapSource, ComponentProvider, ExtractorRegistry.ExtensionLoader.ConstructorSource,
    Continuation<Any?, Any?>, PayloadTransformer, InstanceFactory {

    constructor(eventTime: AnalyticsListener.EventTime?, loadInfo: LoadInfo?, loadedMedia: LoadedMedia?) : this(7)

    constructor(owner: Any?, kind: Int) : this(kind)

    override fun apply(failure: Any?): Any {
        val chunk = (failure as SessionEvent)
        SessionEvents.Companion.javaClass

        val activityEvent: String = (SessionEvents.encoder() as JsonEncoder)
            .encode(chunk)
        Log.d("EventGDTLogger", "Session Event Type: " + chunk.eventType().name)

        return activityEvent
            .toByteArray(Charsets.UTF_8)
    }

    override fun parseJson(reader: JsonReader): Any? {
        val createBuilder = BuildIdMapping.Builder()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "arch" -> {
                    createBuilder.setArch(reader.nextString())
                }

                "libraryName" -> {
                    createBuilder.setLibraryName(reader.nextString())
                }

                "buildId" -> {
                    createBuilder.setBuildId(reader.nextString())
                }

                else -> reader.skipValue()
            }
        }
        reader.endObject()
        return createBuilder.build()
    }

    override fun then(task: Task<Any?>): Any = -1

    @Throws(ImageDecoderException::class)
    fun decodeImage(length: Int, data: ByteArray): Bitmap {
        try {
            return BitmapLoader.decode(length, data)
        } catch (e: ParserException) {
            throw ImageDecoderException(
                "Could not decode image data with BitmapFactory. " +
                        "(data.length = " + data.size + ", input length = " + length + ")",
                e
            )
        } catch (e: IOException) {
            throw ImageDecoderException(e)
        }
    }

    companion object {

        @JvmStatic
        fun parseBytes(parser: CueParser, data: ByteArray?, size: Int): ParsedCues {
            val capacity = ReadOnlyList.defaultCapacity
            val bytes = ReadOnlyList.Builder<Any?>()

            parser.parse(
                data,
                0,
                size,
                CueParser.ParseOptions.all(),
                ConsumerAdapter(bytes, 8)
            )

            return ParsedCues(bytes.build())
        }

        /** Frees [resource] the way its actual type requires. */
        @JvmStatic
        @Throws(Exception::class)
        fun release(resource: Releasable?) {
            val target: Any? = resource
            when (target) {
                is AutoCloseable -> target.close()
                is ExecutorService -> ExecutorUtils.shutdown(target)
                is TypedArray -> target.recycle()
                is MediaMetadataRetriever -> target.release()
                is MediaDrm -> target.release()
                is DrmManagerClient -> target.release()
                is ContentProviderClient -> target.release()
                else -> throw IllegalArgumentException()
            }
        }

        @JvmStatic
        fun <T> preferenceKey(value: String?, paramName: String?, name: String?): Settings.Key<T> {
            Intrinsics.checkNotNullParameter(value, paramName)
            return Settings.Key<T>(name)
        }

        @JvmStatic
        fun newStringWithFragment(className: String, fragment: Fragment?, subtitle: String?): String {
            return className + fragment + subtitle
        }

        @JvmStatic
        fun newStringConcat(item: String, label: String?, separator: Long): String {
            return item + separator + label
        }

        @JvmStatic
        fun constructStringWithSuffix(result: StringBuilder, value: Int, reference: String?): String {
            return result.append(value).append(reference).toString()
        }

        @JvmStatic
        fun constructString(value: String, message: String?, separator: String?, actionId: String?, animation: String?): StringBuilder {
            return StringBuilder(value).append(message).append(separator).append(actionId).append(animation)
        }

        @JvmStatic
        fun constructStringRight(clazz1: String, clazz2: String?, reference: Long): StringBuilder {
            return StringBuilder(clazz1).append(reference).append(clazz2)
        }

        @JvmStatic
        fun constructStringWithBoolean(result: StringBuilder, value: Boolean, message: String?): String {
            result.append(value)
            result.append(message)
            return result.toString()
        }

        @JvmStatic
        fun appendToSaplingBuilder(value: StringBuilder, separator: String?, item: String?, message: String?, actionId: String?): String {

            value.append(separator)
            value.append(item)
            value.append(message)
            value.append(actionId)
            return value.toString()
        }

        @JvmStatic
        fun putReferenceToMap(i: Int, key: HashMap<String?, Int>, actionStatus: String?, time: Int, text: String?) {

            key[actionStatus] = i
            key[text] = time
        }
    }

    override fun invoke(pendingRequest: Any?) {
        when (kind) {
            7 -> {
                (pendingRequest as AnalyticsListener).javaClass
            }
            else -> {
                (pendingRequest as AnalyticsListener).javaClass
            }
        }
    }

    override fun setFlag(value: Boolean) {
        when (kind) {
            1 -> {
                FacebookSdk.f(value)
            }
            else -> {
                if (value) {
                    Monitoring.enable()
                }
            }
        }

    }

    override fun createCollection(): Any {
        return when (kind) {
            20 -> ConcurrentHashMap<Any, Any>()
            else -> ArrayDeque<Any>()
        }
    }

    override fun getFlacConstructor(): Constructor<*>? {
        val flacLibraryClass = Class.forName("androidx.media3.decoder.flac.FlacLibrary")
        return if (java.lang.Boolean.TRUE == flacLibraryClass.getMethod("isAvailable").invoke(null)) {
            Class.forName("androidx.media3.decoder.flac.FlacExtractor")
                .asSubclass(ContainerExtractor::class.java)
                .getConstructor(Int::class.javaPrimitiveType)
        } else null
    }

    override fun consume(obj: Any?, flags: Flags?) {
        val listener = (obj as AnalyticsListener?)
    }

    override fun registerComponents(container: ComponentLookup?): Any? {
        return FirebaseInstallationsRegistrar.a(container)
    }
}
