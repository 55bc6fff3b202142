package app.di.factories

import android.speech.SpeechRecognizer
import dagger.internal.Preconditions
import app.di.internal.Factory
import app.di.internal.Provider
import app.speech4.SpeechRecognizerProvider
import speech.engine.SpeechRecognizerProvider_Factory

class NativeSpeechRecognizerFactory(
    private val module: AppModule,
    nativeSpeechRecognizerFactoryProvider: SpeechRecognizerProvider_Factory
) : Factory<SpeechRecognizer> {
  @Suppress("UNCHECKED_CAST")
  private val nativeSpeechRecognizerFactoryProvider: Provider<SpeechRecognizerProvider> =
      nativeSpeechRecognizerFactoryProvider as Provider<SpeechRecognizerProvider>

  override fun get(): SpeechRecognizer {
    val nativeSpeechRecognizerFactory = nativeSpeechRecognizerFactoryProvider.get()
    val recognizer = nativeSpeechRecognizerFactory.create()
    Preconditions.checkNotNullFromProvides(recognizer)
    return recognizer
  }
}
