package permission2

import android.app.Activity
import android.os.Build
import app.listeners.ListenerHolder
import com.fondesa.kpermissions.request.runtime.RuntimePermissionRequest
import handlers.RuntimeHandlerProvider
import legacy.LegacyPermissionRequest

/**
 * A factory that builds a request for permissions whose owner is an Activity.
 *
 * @param activity the Activity owner for the request.
 */
class ActivityPermissionRequestFactory(private val activity: Activity) : PermissionRequestFactory() {

    override fun createRequest(permissions: Array<out String>, runtimeHandlerProvider: RuntimeHandlerProvider): ListenerHolder {
        // Below API 23 (M), permissions are granted at install time, so the legacy request is
        // used. The runtime handler is only created for runtime requests.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) LegacyPermissionRequest(activity, permissions)
        else RuntimePermissionRequest(activity, permissions, runtimeHandlerProvider.provideHandler())
    }
}
