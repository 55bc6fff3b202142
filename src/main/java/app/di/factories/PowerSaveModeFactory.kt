/*
 * Reports whether the device is in battery saver mode, asking PowerManager on every get() call so
 * the value reflects the moment of the call.
 */
package app.di.factories

import android.content.Context
import android.os.PowerManager

class PowerSaveModeFactory(
  module: AppModule,
  contextProvider: dagger.internal.Provider<Context>
) : dagger.internal.Factory<Boolean> {
  private val module: AppModule

  private val contextProvider: dagger.internal.Provider<Context>

  init {
    this.module = module
    this.contextProvider = contextProvider
  }

  override fun get(): Boolean {
    val context = contextProvider.get()
    // If ContextCompat returns null for the service, the cast to PowerManager throws
    // NullPointerException.
    return (androidx.core.content.ContextCompat.getSystemService(context, PowerManager::class.java) as PowerManager).isPowerSaveMode
  }
}
