// Stand-in for KPermissions (com.github.fondesa:kpermissions): com.fondesa.kpermissions.request.runtime
// RuntimePermissionHandler and RuntimePermissionHandlerProvider. No registry serves that library to this build.
package com.fondesa.kpermissions.request.runtime

import com.fondesa.kpermissions.PermissionStatus

/** Asks Android for runtime permissions and reports the outcome to the listener attached for them. */
interface RuntimePermissionHandler {
    /** [listener] gets the result of every request for exactly this set of [permissions]. */
    fun attachListener(permissions: Array<out String>, listener: Listener)

    /** Asks for [permissions] (at once if they are all granted already). */
    fun handleRuntimePermissions(permissions: Array<out String>)

    interface Listener {
        fun onPermissionsResult(result: List<PermissionStatus>)
    }
}

/** Supplies the [RuntimePermissionHandler] a request uses. */
interface RuntimePermissionHandlerProvider {
    fun provideHandler(): RuntimePermissionHandler
}
