/*
 * Wraps another SupportSQLiteOpenHelper.Factory so that each helper it creates is a
 * SupportSQLiteCopyOpenHelper. That helper holds the three optional copy sources and the
 * delegate's own helper for the same configuration.
 */
package db.copy

import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.io.File
import java.io.InputStream
import java.util.concurrent.Callable

class CopyFromOpenHelperFactory(
        private val copyFromAssetPath: String?,
        private val copyFromFile: File?,
        private val copyFromInputStream: Callable<InputStream>?,
        private val delegate: SupportSQLiteOpenHelper.Factory
) : SupportSQLiteOpenHelper.Factory {

    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        // The database version comes from the configuration's callback, and the delegate helper is
        // built from that same configuration.
        return SupportSQLiteCopyOpenHelper(
                context = configuration.context,
                copyFromAssetPath = copyFromAssetPath,
                copyFromFile = copyFromFile,
                copyFromInputStream = copyFromInputStream,
                databaseVersion = configuration.callback.version,
                delegate = delegate.create(configuration)
        )
    }
}
