// Stand-in for KPermissions (com.github.fondesa:kpermissions): com.fondesa.kpermissions.request.PermissionRequest
// and BasePermissionRequest. No registry serves that library to this build.
package com.fondesa.kpermissions.request

import com.fondesa.kpermissions.PermissionStatus
import java.util.concurrent.CopyOnWriteArraySet

/** A request for a set of permissions; [send] asks for them and the listeners get the result. */
interface PermissionRequest {
    fun addListener(listener: Listener)

    fun removeListener(listener: Listener)

    /** The permissions' current status, without asking. */
    fun checkStatus(): List<PermissionStatus>

    /** Asks for the permissions. */
    fun send()

    fun interface Listener {
        fun onPermissionsResult(result: List<PermissionStatus>)
    }
}

/** Keeps the listeners of a [PermissionRequest]. */
abstract class BasePermissionRequest : PermissionRequest {
    private val registered = CopyOnWriteArraySet<PermissionRequest.Listener>()

    /** A snapshot of the registered listeners. */
    protected val listeners: Set<PermissionRequest.Listener>
        get() = registered.toSet()

    override fun addListener(listener: PermissionRequest.Listener) {
        registered += listener
    }

    override fun removeListener(listener: PermissionRequest.Listener) {
        registered -= listener
    }
}
