// Stand-in for KPermissions (com.github.fondesa:kpermissions): com.fondesa.kpermissions.builder
// PermissionRequestBuilder, BasePermissionRequestBuilder and CompatPermissionRequestBuilder. No registry serves
// that library to this build.
package com.fondesa.kpermissions.builder

import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.fondesa.kpermissions.PermissionStatus
import com.fondesa.kpermissions.extension.checkManifestPermissionsStatus
import com.fondesa.kpermissions.request.BasePermissionRequest
import com.fondesa.kpermissions.request.PermissionRequest
import com.fondesa.kpermissions.request.runtime.RuntimePermissionHandlerProvider
import com.fondesa.kpermissions.request.runtime.RuntimePermissionRequest

/** Builds a [PermissionRequest]. */
interface PermissionRequestBuilder {
    fun permissions(firstPermission: String, vararg otherPermissions: String): PermissionRequestBuilder

    fun runtimeHandlerProvider(runtimeHandlerProvider: RuntimePermissionHandlerProvider): PermissionRequestBuilder

    fun build(): PermissionRequest
}

/** Collects the permissions and the handler provider, then leaves the request to [createRequest]. */
abstract class BasePermissionRequestBuilder : PermissionRequestBuilder {
    private var permissions: Array<out String>? = null
    private var runtimeHandlerProvider: RuntimePermissionHandlerProvider? = null

    override fun permissions(firstPermission: String, vararg otherPermissions: String): PermissionRequestBuilder =
        apply { permissions = arrayOf(firstPermission, *otherPermissions) }

    override fun runtimeHandlerProvider(runtimeHandlerProvider: RuntimePermissionHandlerProvider): PermissionRequestBuilder =
        apply { this.runtimeHandlerProvider = runtimeHandlerProvider }

    override fun build(): PermissionRequest {
        val permissions = requireNotNull(permissions) { "The permissions names are necessary." }
        val provider = requireNotNull(runtimeHandlerProvider) { "A runtime handler is necessary to request the permissions." }
        return createRequest(permissions, provider)
    }

    protected abstract fun createRequest(
        permissions: Array<out String>,
        runtimeHandlerProvider: RuntimePermissionHandlerProvider,
    ): PermissionRequest
}

/** Builds requests for [activity]: runtime requests on Android 6+, install-time status checks before. */
class CompatPermissionRequestBuilder(private val activity: FragmentActivity) : BasePermissionRequestBuilder() {

    override fun createRequest(
        permissions: Array<out String>,
        runtimeHandlerProvider: RuntimePermissionHandlerProvider,
    ): PermissionRequest =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RuntimePermissionRequest(activity, permissions, runtimeHandlerProvider.provideHandler())
        } else {
            ManifestStatusRequest(activity, permissions)
        }

    /** Before Android 6 nothing can be asked: [send] reports the install-time status. */
    private class ManifestStatusRequest(
        private val activity: FragmentActivity,
        private val permissions: Array<out String>,
    ) : BasePermissionRequest() {
        override fun checkStatus(): List<PermissionStatus> = activity.checkManifestPermissionsStatus(permissions.toList())

        override fun send() {
            val result = checkStatus()
            listeners.forEach { it.onPermissionsResult(result) }
        }
    }
}
