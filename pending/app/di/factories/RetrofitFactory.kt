package app.di.factories

public class RetrofitFactory(
  private val module: NetworkModule,
  private val gsonProvider: Rb.d_2<s6.k_2>,
  private val apiUrlProvider: Rb.d_2<String>,
  private val okHttpClientProvider: Rb.d_2<be.C_2>,
) : Rb.b_2<se.z_2> {
  override fun get(): se.z_2 {
    val gson: s6.k_2 = gsonProvider.get()
    val apiUrl: String = apiUrlProvider.get()
    val okHttpClient: be.C_2 = okHttpClientProvider.get()
    val builder: se.z_2.b_2 = se.z_2.b_2()
    builder.b(apiUrl)
    builder.a(ue.k_2())
    builder.a(te.a_2.c(gson))
    builder.d(okHttpClient)
    return builder.c()
  }
}
