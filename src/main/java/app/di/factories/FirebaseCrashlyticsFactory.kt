/*
 * Hands out the Crashlytics singleton for the default Firebase app on every get().
 */
package app.di.factories

import com.google.firebase.crashlytics.FirebaseCrashlytics

internal class FirebaseCrashlyticsFactory(
  private val module: AppModule,
) : dagger.internal.Factory<Any> {
  override fun get(): Any = FirebaseCrashlytics.getInstance()
}
