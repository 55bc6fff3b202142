package app.files

import android.content.Context
import androidx.datastore.dataStoreFile
import java.io.File

/** Produces the file of the app settings DataStore (AppSettings, JSON) in the app's files dir. */
class ContextFileProducer(
    private val context: Context,
    private val id: Int,
) : () -> File {

    override fun invoke(): File = context.dataStoreFile(APP_SETTINGS_FILE)

    private companion object {
        const val APP_SETTINGS_FILE = "app_settings.json"
    }
}
