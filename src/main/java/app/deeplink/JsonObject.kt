/*
 * Parses a JSONObject into the given class with Gson, giving null if parsing throws.
 */
package app.deeplink

import com.google.gson.Gson
import org.json.JSONObject

fun <T> JSONObject.parseJson(gson:Gson, classOfT: Class<T>): T? {
    return try{
        gson.fromJson(this.toString(), classOfT)
    }catch (e: Exception){
        null
    }
}
