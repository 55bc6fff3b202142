/*
 * Abstracts permission handling: status reads for record-audio and notifications, plus a
 * suspending request, each answered as a ChatbotTip.
 */
package permission

import androidx.fragment.app.FragmentActivity
import kotlin.coroutines.CoroutineContext

internal interface PermissionRequester {

    suspend fun requestPermission(activity: FragmentActivity, coroutineContext: CoroutineContext, permission: String): ChatbotTip

    fun getRecordAudioPermissionStatus(): ChatbotTip

    fun getNotificationPermissionStatus(activity: FragmentActivity): ChatbotTip
}
