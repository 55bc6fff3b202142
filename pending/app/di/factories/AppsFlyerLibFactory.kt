package app.di.factories

import com.appsflyer.AppsFlyerLib

public class AppsFlyerLibFactory(
  private val module: AppModule,
) : Rb.b_2<AppsFlyerLib> {
  override fun get(): AppsFlyerLib {
    val instance: AppsFlyerLib = AppsFlyerLib.getInstance()
    G6.a_2.j(instance)
    return instance
  }
}
