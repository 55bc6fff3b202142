/*
 * Reports the kind of the current network connection as one of four strings, taking the
 * capabilities route on API 23 and later and the legacy NetworkInfo route below it. The value is
 * computed on each get() and not cached.
 */
package app.di.factories

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import androidx.core.content.ContextCompat
import app.di.internal.Factory
import app.di.internal.Provider

/**
 * Describes the active connection as "WiFi", "Cellular", "Other" or "No Connection".
 */
class NetworkTypeFactory(private val module: AppModule, private val contextProvider: Provider<Context>) : Factory<String> {
    override fun get(): String {
        val context = contextProvider.get()
        val manager = ContextCompat.getSystemService(context, ConnectivityManager::class.java) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Both a missing active network and missing capabilities for it count as no
            // connection.
            val activeNetwork = manager.activeNetwork ?: return "No Connection"
            val networkCapabilities = manager.getNetworkCapabilities(activeNetwork) ?: return "No Connection"
            return when {
                // Wi-Fi is tested before cellular, so a network reporting both transports is
                // described as "WiFi". Any other transport, for example ethernet or VPN, falls to
                // "Other".
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WiFi"
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "Cellular"
                else -> "Other"
            }
        } else {
            // Below API 23 the type of the active NetworkInfo decides. A null value means no
            // connection, and a non-null value of another type means "Other".
            val activeNetworkInfo = manager.activeNetworkInfo
            return when {
                activeNetworkInfo != null && activeNetworkInfo.type == ConnectivityManager.TYPE_WIFI -> "WiFi"
                activeNetworkInfo != null && activeNetworkInfo.type == ConnectivityManager.TYPE_MOBILE -> "Cellular"
                activeNetworkInfo == null -> "No Connection"
                else -> "Other"
            }
        }
    }
}
