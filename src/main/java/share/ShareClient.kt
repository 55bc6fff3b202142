package share

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import javax.inject.Inject

// Shares an image (a screenshot of a streak) through the system share sheet.
class ShareClient @Inject constructor() {
    fun share(context: Context, imageUri: Uri) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "image/png"
            putExtra(Intent.EXTRA_STREAM, imageUri)
            clipData = ClipData.newRawUri(null, imageUri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        context.startActivity(Intent.createChooser(intent, null))
    }
}
