package permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

internal class PermissionRequesterImpl(private val context: Context) : PermissionRequester {

    private fun k4.a_2.toPermissionStatus(): ChatbotTip =
        when (this) {
            is k4.a_2.c_2 -> ChatbotTip.REQUEST_REQUIRED
            is k4.a_2.b_2 -> ChatbotTip.GRANTED
            is k4.a_2.a_3.a_4 -> ChatbotTip.DENIED_PERMANENTLY
            else -> ChatbotTip.DENIED
        }

    override fun getRecordAudioPermissionStatus(): ChatbotTip {
        val permissionToQuery = Manifest.permission.RECORD_AUDIO
        val permissionStatus = I.b_2.checkSelfPermission(context, permissionToQuery)

        return if (permissionStatus == PackageManager.PERMISSION_GRANTED) {
            ChatbotTip.GRANTED
        } else {
            ChatbotTip.DENIED
        }
    }

    override fun getNotificationPermissionStatus(activity: FragmentActivity): ChatbotTip {
        val permissionToCheck = Manifest.permission.POST_NOTIFICATIONS

        val permissions = ArrayList<String>().plus(permissionToCheck)
        val permissionResults = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> n4.a_2.b(activity, permissions)
            else -> n4.a_2.a(activity, permissions)
        }

        return permissionResults.first().toPermissionStatus()
    }

    override suspend fun requestPermission(
        activity: FragmentActivity,
        coroutineContext: CoroutineContext,
        permission: String
    ): ChatbotTip =
        withContext(coroutineContext) {
            val permissionFragmentCallback = q4.a_2(activity.supportFragmentManager)

            val permissionResults =
                l4.b_2(activity).run {
                    c(permission)

                    d(permissionFragmentCallback)

                    val permissionRequest = a()

                    // Suspends until the request reports its results
                    suspendCancellableCoroutine<List<k4.a_2>> { continuation ->
                        val continuationListener = m4.b_2(permissionRequest, continuation)
                        (permissionRequest as o4.a_2).d(continuationListener)

                        continuation.invokeOnCancellation(m4.a_2(permissionRequest, continuationListener))
                        permissionRequest.c()
                    }
                }

            return@withContext permissionResults.first().toPermissionStatus()
        }
}
