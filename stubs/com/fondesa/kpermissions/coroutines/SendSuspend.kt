// Stand-in for KPermissions' coroutines module (com.github.fondesa:kpermissions-coroutines): function
// com.fondesa.kpermissions.coroutines.sendSuspend. No registry serves that library to this build.
package com.fondesa.kpermissions.coroutines

import com.fondesa.kpermissions.PermissionStatus
import com.fondesa.kpermissions.request.PermissionRequest
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** Sends the request and suspends until its listeners get the result. */
suspend fun PermissionRequest.sendSuspend(): List<PermissionStatus> =
    suspendCancellableCoroutine { continuation ->
        val listener = object : PermissionRequest.Listener {
            override fun onPermissionsResult(result: List<PermissionStatus>) {
                removeListener(this)
                if (continuation.isActive) continuation.resume(result)
            }
        }
        addListener(listener)
        continuation.invokeOnCancellation { removeListener(listener) }
        send()
    }
