/*
 * Produces a platform SpeechRecognizer on each get() by fetching a SpeechRecognizerProvider and
 * calling its createRecognizer(). The result is typed non-null, so checkNotNullFromProvides turns
 * a null recognizer into NullPointerException instead of injecting it.
 */
package app.di.factories

import android.speech.SpeechRecognizer
import dagger.internal.Preconditions
import app.di.internal.Factory
import app.di.internal.Provider
import app.speech4.SpeechRecognizerProvider

class NativeSpeechRecognizerFactory(
    private val module: AppModule,
    nativeSpeechRecognizerFactoryProvider: Provider<SpeechRecognizerProvider>
) : Factory<SpeechRecognizer> {
  @Suppress("UNCHECKED_CAST")
  private val nativeSpeechRecognizerFactoryProvider: Provider<SpeechRecognizerProvider> =
      nativeSpeechRecognizerFactoryProvider as Provider<SpeechRecognizerProvider>

  override fun get(): SpeechRecognizer {
    val nativeSpeechRecognizerFactory = nativeSpeechRecognizerFactoryProvider.get()
    val recognizer = nativeSpeechRecognizerFactory.createRecognizer()
    Preconditions.checkNotNullFromProvides(recognizer)
    return recognizer
  }
}
