/*
 * Wraps the path string from its provider in a File; nothing is created or checked on disk.
 */
package app.di.factories

import app.di.internal.Factory
import app.di.internal.Provider
import java.io.File

class FileFactory(private val module: AppModule, private val filePathProvider: Provider<String>): Factory<File?> {
    override fun get(): File {
        val filePath : String = filePathProvider.get()
     return File(filePath)
    }
}
