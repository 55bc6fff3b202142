package app.di.factories

import com.google.firebase.crashlytics.FirebaseCrashlytics

internal class FirebaseCrashlyticsFactory(
  private val module: AppModule,
) : Rb.b_2<Any> {
  override fun get(): Any = FirebaseCrashlytics.getInstance()
}
