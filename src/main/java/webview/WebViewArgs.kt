/*
 * Moves the page url between a Bundle and a typed object: toBundle writes it, and fromBundle reads
 * it back.
 */
package webview

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of WebViewActivity: the [url] of the page to show (extra "url", see ActivityLauncher.openWebView). */
data class WebViewArgs(
    val url: String
) : NavArgs {
    fun toBundle(): Bundle {
        return Bundle().apply {
            putString("url", url)
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebViewArgs {
            bundle.classLoader = WebViewArgs::class.java.classLoader
            return WebViewArgs(
                requireNotNull(if (bundle.containsKey("url")) bundle.getString("url") else {
                    throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
                }) { "Argument \"url\" is marked as non-null but was passed a null value." }
            )
        }
    }
}
