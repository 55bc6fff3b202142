/*
 * Stores AppSettings for a DataStore as UTF-8 JSON through Gson, with stream reads and writes
 * moved onto the IO dispatcher.
 */
package app.settings2

import androidx.datastore.core.Serializer
import com.google.gson.Gson
import com.google.gson.JsonParseException
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object AppSettingsSerializer : Serializer<AppSettings> {

    /**
     * A fresh instance on every access, so callers never share one default object.
     */
    override val defaultValue: AppSettings
        get() = AppSettings()

    @Suppress("BlockingMethodInNonBlockingContext")
    override suspend fun readFrom(
        stream: InputStream
    ): AppSettings = withContext(Dispatchers.IO) {
        try {
            Gson().fromJson(
                stream.readBytes().toString(Charsets.UTF_8),
                AppSettings::class.java
            )
        } catch (e: JsonParseException) {
            // Malformed JSON falls back to defaults instead of failing the read; any other
            // exception still propagates.
            e.printStackTrace()
            AppSettings()
        }
    }

    override suspend fun writeTo(
        settings: AppSettings,
        output: OutputStream
    ) = withContext(Dispatchers.IO) { output.write(Gson().toJson(settings).toByteArray(Charsets.UTF_8)) }
}
