/*
 * Returns the AppsFlyerLib singleton from getInstance and throws a NullPointerException rather
 * than handing out null.
 */
package app.di.factories

import com.appsflyer.AppsFlyerLib

public class AppsFlyerLibFactory(
  private val module: AppModule,
) : dagger.internal.Factory<AppsFlyerLib> {
  override fun get(): AppsFlyerLib {
    val instance: AppsFlyerLib = AppsFlyerLib.getInstance()
    dagger.internal.Preconditions.checkNotNullFromProvides(instance)
    return instance
  }
}
