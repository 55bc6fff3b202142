package app.di.factories

import api.ExerciseEvaluationApi

class RetrofitServiceCFactory(
  module: NetworkModule,
  retrofitProvider: Rb.d_2<se.z_2>
) : Rb.b_2<ExerciseEvaluationApi> {
  private val module: NetworkModule

  private val retrofitProvider: Rb.d_2<se.z_2>

  init {
    this.module = module
    this.retrofitProvider = retrofitProvider
  }

  override fun get(): ExerciseEvaluationApi {
    val retrofit = retrofitProvider.get()
    val api = retrofit.b(ExerciseEvaluationApi::class.java)
    G6.a_2.j(api)
    return api
  }

}
