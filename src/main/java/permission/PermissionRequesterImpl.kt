/*
 * Answers permission questions through kpermissions and the platform check, turning kpermissions
 * results into a ChatbotTip with toPermissionStatus. Record-audio is read from the stored context
 * and notifications from the given activity. Requests run in the caller's coroutine context and
 * suspend until a result comes back.
 */
package permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import com.fondesa.kpermissions.PermissionStatus
import com.fondesa.kpermissions.coroutines.sendSuspend
import com.fondesa.kpermissions.extension.checkPermissionsStatus
import com.fondesa.kpermissions.extension.permissionsBuilder
import com.fondesa.kpermissions.request.runtime.FragmentRuntimePermissionHandlerProvider

internal class PermissionRequesterImpl(private val context: Context) : PermissionRequester {

    /**
     * Maps kpermissions statuses one to one where possible; any other status, such as a denial
     * that is not permanent, falls through to DENIED.
     */
    private fun PermissionStatus.toPermissionStatus(): ChatbotTip =
        when (this) {
            is PermissionStatus.RequestRequired -> ChatbotTip.REQUEST_REQUIRED
            is PermissionStatus.Granted -> ChatbotTip.GRANTED
            is PermissionStatus.Denied.Permanently -> ChatbotTip.DENIED_PERMANENTLY
            else -> ChatbotTip.DENIED
        }

    override fun getRecordAudioPermissionStatus(): ChatbotTip {
        val permissionToQuery = Manifest.permission.RECORD_AUDIO
        val permissionStatus = androidx.core.content.ContextCompat.checkSelfPermission(context, permissionToQuery)

        // Only GRANTED or DENIED can come out here, since the platform check has no
        // request-required or permanent-denial answer.
        return if (permissionStatus == PackageManager.PERMISSION_GRANTED) {
            ChatbotTip.GRANTED
        } else {
            ChatbotTip.DENIED
        }
    }

    override fun getNotificationPermissionStatus(activity: FragmentActivity): ChatbotTip {
        val permissionToCheck = Manifest.permission.POST_NOTIFICATIONS

        val permissions = ArrayList<String>().plus(permissionToCheck)
        val permissionResults = activity.checkPermissionsStatus(permissions)

        // The list holds a single permission, so first() is its result.
        return permissionResults.first().toPermissionStatus()
    }

    override suspend fun requestPermission(
        activity: FragmentActivity,
        coroutineContext: CoroutineContext,
        permission: String
    ): ChatbotTip =
        withContext(coroutineContext) {
            // The fragment-based handler provider needs the activity's supportFragmentManager, and
            // sendSuspend suspends until the request returns its results.
            val permissionResults =
                activity.permissionsBuilder(permission).runtimeHandlerProvider(FragmentRuntimePermissionHandlerProvider(activity.supportFragmentManager)).build().sendSuspend()

            return@withContext permissionResults.first().toPermissionStatus()
        }
}
