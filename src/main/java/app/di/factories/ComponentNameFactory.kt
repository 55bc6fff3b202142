package app.di.factories

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.speech.RecognitionService
import app.di.internal.Factory

/** The device's speech recognition service as "package/class", or "" when it has none. */
class ComponentNameFactory(private val context: Context) : Factory<String> {
    override fun get(): String = context.packageManager
        .queryIntentServices(Intent(RecognitionService.SERVICE_INTERFACE), 0)
        .firstOrNull()?.serviceInfo?.let { ComponentName(it.packageName, it.name).flattenToString() }.orEmpty()
}
