/*
 * Builds the path of a fixed file in the app's internal files directory. For example, if filesDir
 * is /x/files, get() returns /x/files/transcription_input.mpeg.
 */
package app.di.factories

import android.app.Application
import dagger.internal.Preconditions
import app.di.internal.Factory
import app.di.internal.Provider

class TranscriptionInputPathFactory(
    private val module: AppModule,
    private val applicationProvider: Provider<Application>
) : Factory<String> {

  override fun get(): String {
    val application = applicationProvider.get()
    val path = application.filesDir.absolutePath + "/transcription_input.mpeg"
    Preconditions.checkNotNullFromProvides(path)
    return path
  }
}
