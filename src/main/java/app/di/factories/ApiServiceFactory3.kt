/*
 * Turns the injected Retrofit instance into an implementation of LessonEvaluationApi. It calls
 * Retrofit.create again on every get() request.
 */
package app.di.factories

import api.LessonEvaluationApi
import app.di.internal.Factory
import app.di.internal.Provider
import retrofit2.Retrofit

class ApiServiceFactory3(
    private val module: NetworkModule,
    private val retrofitProvider: Provider<Retrofit>
) : Factory<Any> {
    override fun get(): Any {
        return retrofitProvider.get().create(LessonEvaluationApi::class.java)
    }
}
