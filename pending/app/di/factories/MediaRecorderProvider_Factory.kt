/*
 * Each get() fetches a RecorderFactory from the provider and returns the result of its create(),
 * typed only as Any.
 */
package app.di.factories

import app.di.internal.Factory
import app.di.internal.Provider
import speech.engine.RecorderFactory
import speech.recorder.RecorderFactory_Factory

class MediaRecorderProvider_Factory(
    private val module: AppModule,
    mediaRecorderFactoryProvider: RecorderFactory_Factory
) : Factory<Any> {
  /**
   * Because of type erasure, this cast checks only Provider at runtime, and a mismatched element
   * type surfaces later as ClassCastException.
   */
  @Suppress("UNCHECKED_CAST")
  private val mediaRecorderFactoryProvider: Provider<RecorderFactory> =
      mediaRecorderFactoryProvider as Provider<RecorderFactory>

  override fun get(): Any {
    val mediaRecorderFactory = mediaRecorderFactoryProvider.get()
    return mediaRecorderFactory.create()
  }
}
