package app.lesson.progress

import android.content.Context
import androidx.datastore.preferences.preferencesDataStoreFile
import java.io.File

/** Produces the file of the app's Preferences DataStore in the app's files dir. */
class PreferencesFileProducer(
    private val context: Context,
    private val id: Int,
) : () -> File {

    override fun invoke(): File = context.preferencesDataStoreFile(PREFERENCES_NAME)

    private companion object {
        const val PREFERENCES_NAME = "settings"
    }
}
