package app.di.factories

import android.content.Context
import com.belriria.student.R

/**
 * The network module. The API base URL is one setting: the resource string `api_base_url`,
 * overridden by the JVM system property `belriria.api.url` (e.g. a local back-end stand-in).
 */
class NetworkModule {

    fun provideApiUrl(context: Context): String =
        System.getProperty(API_URL_PROPERTY)?.takeIf { it.isNotBlank() } ?: context.getString(R.string.api_base_url)

    /** A third-party key: system property `belriria.<name>`, else the string resource [name], else empty. */
    fun provideApiKey(context: Context, name: String): String {
        System.getProperty("belriria.$name")?.let { return it }
        val id = context.resources.getIdentifier(name, "string", context.packageName)
        return if (id != 0) context.getString(id) else ""
    }

    companion object {
        const val API_URL_PROPERTY = "belriria.api.url"
    }
}
