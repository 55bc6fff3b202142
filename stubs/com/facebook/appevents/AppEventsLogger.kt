/*
 * Stand-in for the Facebook app-events logger (facebook-core 16): app events are an outside service and are not
 * sent anywhere here; the logger keeps nothing. Only the members the app calls.
 */
package com.facebook.appevents

import android.content.Context
import android.os.Bundle

class AppEventsLogger private constructor() {

    fun logEvent(eventName: String?, parameters: Bundle?) = Unit

    companion object {
        @JvmStatic
        fun newLogger(context: Context): AppEventsLogger = AppEventsLogger()
    }
}
