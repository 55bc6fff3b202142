/*
 * Captures a view as an image and returns a Uri for it, or null.
 */
package support.feedback

import android.net.Uri
import android.view.View

interface ScreenshotTaker {

    fun captureScreenshot(view: View): Uri?
}
