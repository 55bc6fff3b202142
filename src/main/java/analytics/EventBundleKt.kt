package analytics

import android.os.Bundle
import com.google.gson.Gson
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive

/**
 * Flattens an event into a Bundle by serializing it with Gson and copying each top-level field
 * except the per-service names and nulls.
 */
fun AnalyticsEvent.toBundle(gson: Gson): Bundle {
    val keys = arrayOf("firebaseKey", "facebookKey", "appsFlyerKey")
    return Bundle().also { bundle ->
        gson.toJsonTree(this).asJsonObject.entrySet().forEach { (key, value) ->
            // the per-service event name fields and null values are not put into the bundle
            if (keys.contains(key) || value is JsonNull) {
                return@forEach
            } else if (value is JsonPrimitive) {
                // Numbers go through asInt, so 2.5 is stored as 2; booleans and strings are stored
                // as text.
                if (value.isNumber) {
                    bundle.putInt(key, value.asInt)
                } else {
                    bundle.putString(key, value.asString)
                }
            } else {
                // Nested objects and arrays are stored as their JSON text.
                bundle.putString(key, value.toString())
            }
        }
    }
}
