package app.di.factories

import api.TextToSpeechApi
import app.di.internal.Factory
import app.di.internal.Provider
import retrofit2.Retrofit

/**
 * Builds the TextToSpeechApi client by having the injected Retrofit instance create an
 * implementation of that interface on each get() call.
 */
class ThirdApiServiceFactory(private val module: NetworkModule, private val retrofitProvider: Provider<Retrofit>) : Factory<TextToSpeechApi> {
    override fun get(): TextToSpeechApi = requireNotNull(retrofitProvider.get().create(TextToSpeechApi::class.java))
}
