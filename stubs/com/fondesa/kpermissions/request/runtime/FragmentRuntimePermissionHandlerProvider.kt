// Stand-in for KPermissions (com.github.fondesa:kpermissions): com.fondesa.kpermissions.request.runtime
// FragmentRuntimePermissionHandlerProvider and the headless fragment it adds, ResultLauncherRuntimePermissionHandler.
// No registry serves that library to this build.
// The fragment asks Android through an ActivityResultLauncher (RequestMultiplePermissions) and reports, for each
// permission asked: Granted, Denied.ShouldShowRationale (shouldShowRequestPermissionRationale) or
// Denied.Permanently.
package com.fondesa.kpermissions.request.runtime

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.fondesa.kpermissions.PermissionStatus
import com.fondesa.kpermissions.extension.checkRuntimePermissionsStatus
import com.fondesa.kpermissions.extension.isPermissionGranted

/** Provides the handler fragment of [manager], adding it the first time. */
class FragmentRuntimePermissionHandlerProvider(private val manager: FragmentManager) : RuntimePermissionHandlerProvider {

    override fun provideHandler(): RuntimePermissionHandler {
        var fragment = manager.findFragmentByTag(FRAGMENT_TAG) as? ResultLauncherRuntimePermissionHandler
        if (fragment == null) {
            fragment = ResultLauncherRuntimePermissionHandler()
            manager.beginTransaction()
                .add(fragment, FRAGMENT_TAG)
                .commitAllowingStateLoss()
        }
        return fragment
    }

    private companion object {
        const val FRAGMENT_TAG = "KPermissionsFragment"
    }
}

/** Headless fragment that requests runtime permissions for its activity. */
class ResultLauncherRuntimePermissionHandler : Fragment(), RuntimePermissionHandler {

    private val listeners = mutableMapOf<Set<String>, RuntimePermissionHandler.Listener>()

    /** The permissions asked and not answered yet. */
    private var pendingPermissions: Array<out String>? = null

    /** A request made before the fragment was created, run in [onCreate]. */
    private var deferredRequest: Array<out String>? = null

    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), ::onPermissionsResult)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        deferredRequest?.let {
            deferredRequest = null
            request(it)
        }
    }

    override fun attachListener(permissions: Array<out String>, listener: RuntimePermissionHandler.Listener) {
        listeners[permissions.toSet()] = listener
    }

    override fun handleRuntimePermissions(permissions: Array<out String>) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) request(permissions)
        else deferredRequest = permissions
    }

    private fun request(permissions: Array<out String>) {
        val listener = listeners[permissions.toSet()] ?: return
        val currentStatus = requireActivity().checkRuntimePermissionsStatus(permissions.toList())
        if (currentStatus.all { it is PermissionStatus.Granted }) {
            listener.onPermissionsResult(currentStatus)
            return
        }
        // One system dialog at a time, as in the library.
        if (pendingPermissions != null) return
        pendingPermissions = permissions
        resultLauncher.launch(arrayOf(*permissions))
    }

    private fun onPermissionsResult(granted: Map<String, Boolean>) {
        val permissions = pendingPermissions ?: return
        pendingPermissions = null
        val listener = listeners[permissions.toSet()] ?: return
        val context = context ?: return
        // Every asked permission gets a status, also when the system returns an empty (cancelled) result.
        val result = permissions.map { permission ->
            when {
                granted[permission] == true || context.isPermissionGranted(permission) ->
                    PermissionStatus.Granted(permission)
                shouldShowRequestPermissionRationale(permission) ->
                    PermissionStatus.Denied.ShouldShowRationale(permission)
                else -> PermissionStatus.Denied.Permanently(permission)
            }
        }
        listener.onPermissionsResult(result)
    }
}
