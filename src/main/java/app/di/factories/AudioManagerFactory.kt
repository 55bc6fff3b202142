/*
 * Resolves the AudioManager system service from the Context supplied by the injected provider,
 * once per get() call.
 */
package app.di.factories

import android.content.Context
import android.media.AudioManager
import dagger.internal.Factory
import dagger.internal.Provider
import androidx.core.content.ContextCompat

class AudioManagerFactory(
    private val module: AppModule,
    private val contextProvider: Provider<Context>,
) : Factory<AudioManager> {
    override fun get(): AudioManager {
        val context = contextProvider.get()
        // A null result from getSystemService fails this non-null cast with an exception instead
        // of returning null.
        return ContextCompat.getSystemService(context, AudioManager::class.java) as AudioManager
    }
}
