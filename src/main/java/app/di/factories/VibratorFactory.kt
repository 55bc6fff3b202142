package app.di.factories

import android.content.Context
import android.os.Vibrator
import dagger.internal.Factory
import dagger.internal.Provider
import androidx.core.content.ContextCompat

/**
 * Resolves the Vibrator system service from the injected Context each time get() is called.
 */
class VibratorFactory(
    private val module: AppModule,
    private val contextProvider: Provider<Context>,
) : Factory<Vibrator> {
    override fun get(): Vibrator {
        val context = contextProvider.get()
        // If getSystemService returns null for this service, the non-null cast throws instead of
        // passing null on.
        return ContextCompat.getSystemService(context, Vibrator::class.java) as Vibrator
    }
}
