/*
 * Produces the ExerciseEvaluationApi service by asking the injected Retrofit instance to create it
 * on every get(). A null result is rejected by Dagger's check.
 */
package app.di.factories

import api.ExerciseEvaluationApi

class RetrofitServiceCFactory(
  module: NetworkModule,
  retrofitProvider: dagger.internal.Provider<retrofit2.Retrofit>
) : dagger.internal.Factory<ExerciseEvaluationApi> {
  private val module: NetworkModule

  private val retrofitProvider: dagger.internal.Provider<retrofit2.Retrofit>

  init {
    this.module = module
    this.retrofitProvider = retrofitProvider
  }

  override fun get(): ExerciseEvaluationApi {
    val retrofit = retrofitProvider.get()
    // Retrofit.create throws IllegalArgumentException if the class passed is not an interface.
    val api = retrofit.create(ExerciseEvaluationApi::class.java)
    dagger.internal.Preconditions.checkNotNullFromProvides(api)
    return api
  }

}
