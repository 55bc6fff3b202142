package app.di.factories

import android.os.Build
import app.di.internal.Factory

/** The Android SDK level of the device. */
class OsVersionFactory(
    private val module: AppModule,
) : Factory<Int> {
    override fun get(): Int = Build.VERSION.SDK_INT
}
