/*
 * Renders a view into a bitmap of its current size and saves it as a PNG under the cache
 * directory's "screenshots" folder. It returns a FileProvider content Uri for that file. Any
 * Throwable along the way is recorded and yields null.
 */
package support.feedback

import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import androidx.core.content.FileProvider
import app.crashlytics.ExceptionRecorder
import datetime.DateTimeProvider
import java.io.File
import java.io.FileOutputStream

class ScreenshotTakerImpl(
    private val dateTimeProvider: DateTimeProvider,
    private val crashlytics: ExceptionRecorder
) :
    ScreenshotTaker {

    override fun captureScreenshot(view: View): Uri? {
        return try {
            val time = dateTimeProvider.formatForFileName(dateTimeProvider.now())
            // A view that is not laid out yet has zero width or height, and createBitmap throws
            // for that. The catch below turns that case into a null result.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            view.draw(canvas)
            val file = File(view.context.cacheDir, "screenshots").apply { mkdirs() }
            val screenshotFile = File(file, "screenshot__$time.png")
            FileOutputStream(screenshotFile).use { outputStream ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            }
            FileProvider.getUriForFile(view.context, "com.application.belriria.fileprovider", screenshotFile)
        } catch (e: Throwable) {
            crashlytics.recordException(e, null)
            null
        }
    }
}
