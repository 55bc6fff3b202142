package app.json

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken

/**
 * The app's Gson type adapter factory: the DTOs need no adapters beyond Gson's own, so every type is left
 * to Gson's built-in adapters (null = not handled here).
 */
class JsonAdapterFactory : TypeAdapterFactory {
    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? = null
}
