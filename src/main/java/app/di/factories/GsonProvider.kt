/*
 * Builds a new lenient Gson on each get(), with JsonAdapterFactory registered so that it is
 * consulted before Gson's built-in adapters for the types it handles.
 */
package app.di.factories

import app.di.internal.Factory
import app.json.JsonAdapterFactory
import com.google.gson.Gson
import com.google.gson.GsonBuilder

class GsonProvider(private val module: NetworkModule) : Factory<Gson> {

  override fun get(): Gson {
    val builder = GsonBuilder()
    builder.registerTypeAdapterFactory(JsonAdapterFactory())
    builder.setLenient()
    val gson = builder.create()
    return gson
  }
}
