package app.di.factories

import android.content.Context
import android.speech.SpeechRecognizer

class SpeechRecognitionAvailableFactory(
  module: AppModule,
  contextProvider: Rb.d_2<Context>
) : Rb.b_2<Boolean> {
  private val module: AppModule

  private val contextProvider: Rb.d_2<Context>

  init {
    this.module = module
    this.contextProvider = contextProvider
  }

  override fun get(): Boolean {
    val context = contextProvider.get()
    return SpeechRecognizer.isRecognitionAvailable(context)
  }
}
