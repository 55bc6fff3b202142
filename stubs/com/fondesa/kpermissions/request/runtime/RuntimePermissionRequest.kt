// Stand-in for KPermissions (com.github.fondesa:kpermissions): class
// com.fondesa.kpermissions.request.runtime.RuntimePermissionRequest. No registry serves that library to this build.
package com.fondesa.kpermissions.request.runtime

import android.app.Activity
import androidx.annotation.RequiresApi
import com.fondesa.kpermissions.PermissionStatus
import com.fondesa.kpermissions.extension.checkRuntimePermissionsStatus
import com.fondesa.kpermissions.request.BasePermissionRequest

/** A request for runtime permissions (Android 6+), asked through [handler]; the result goes to the listeners. */
@RequiresApi(23)
class RuntimePermissionRequest(
    private val activity: Activity,
    private val permissions: Array<out String>,
    private val handler: RuntimePermissionHandler,
) : BasePermissionRequest(), RuntimePermissionHandler.Listener {

    init {
        handler.attachListener(permissions, this)
    }

    override fun checkStatus(): List<PermissionStatus> = activity.checkRuntimePermissionsStatus(permissions.toList())

    override fun send() {
        handler.handleRuntimePermissions(permissions)
    }

    override fun onPermissionsResult(result: List<PermissionStatus>) {
        listeners.forEach { it.onPermissionsResult(result) }
    }
}
