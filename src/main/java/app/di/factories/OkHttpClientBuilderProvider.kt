package app.di.factories

import app.di.internal.Factory
import okhttp3.OkHttpClient

/** A fresh [OkHttpClient.Builder] for each client the network module builds. */
class OkHttpClientBuilderProvider(
    private val module: NetworkModule,
) : Factory<OkHttpClient.Builder>, dagger.internal.Factory<OkHttpClient.Builder> {
    override fun get(): OkHttpClient.Builder = OkHttpClient.Builder()
}
