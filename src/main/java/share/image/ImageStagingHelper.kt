/*
 * Builds a Graph API POST to "me/staging_resources" that uploads one image under the "file"
 * parameter with MIME type "image/png". The Uri's scheme picks the attachment form. A file Uri is
 * opened as a read-only descriptor, a content Uri is passed as it is, and any other scheme throws.
 */
package share.image

import com.facebook.HttpMethod
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import com.facebook.AccessToken
import com.facebook.FacebookException
import com.facebook.GraphRequest
import java.io.File
import java.io.FileNotFoundException

public object ImageStagingHelper {
    @JvmStatic
    @Throws(FileNotFoundException::class)
    public fun buildStagingRequest(
        accessToken: AccessToken?,
        imageUri: Uri,
        callback: GraphRequest.Callback?
    ): GraphRequest {
        val imagePath = imageUri.path
        // The scheme match ignores case, so "FILE" also qualifies. A file Uri with a null path
        // fails this check and then the content check, so it ends in the exception.
        if ("file".equals(imageUri.scheme, ignoreCase = true) && imagePath != null) {
            val parcelFile =
                GraphRequest.ParcelableResourceWithMimeType<ParcelFileDescriptor>(
                    ParcelFileDescriptor.open(File(imagePath), ParcelFileDescriptor.MODE_READ_ONLY),
                    "image/png")
            val parameters = Bundle(1)
            parameters.putParcelable("file", parcelFile)

            return GraphRequest(
                accessToken,
                "me/staging_resources",
                parameters,
                HttpMethod.POST,
                callback)
        } else if ("content".equals(imageUri.scheme, ignoreCase = true)) {
            val resourceWithMimeType =
                GraphRequest.ParcelableResourceWithMimeType<Uri>(imageUri, "image/png")
            val parameters = Bundle(1)
            parameters.putParcelable("file", resourceWithMimeType)

            return GraphRequest(
                accessToken,
                "me/staging_resources",
                parameters,
                HttpMethod.POST,
                callback)
        } else {
            throw FacebookException("The image Uri must be either a file:// or content:// Uri")
        }
    }
}
