/*
 * Maps each permission name to a PermissionState in list order. The Context version tells only
 * granted from denied, while the FragmentActivity version also checks for a rationale.
 */
package permission3

import android.content.Context
import androidx.fragment.app.FragmentActivity
import permission.PermissionState

fun Context.toPermissionStates(
    permissions: List<String>
) = permissions.map { permission ->
    if (isPermissionGranted(this, permission)) PermissionState.Granted(permission)
    else PermissionState.NotGranted.Denied(permission)
}

fun FragmentActivity.toFragmentPermissionStates(
    permissions: List<String>
) = permissions.map { permission ->
    when {
        isPermissionGranted(this, permission) -> PermissionState.Granted(permission)
        // Reached only when the permission is not granted; false here yields Undetermined rather
        // than Denied.
        androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this, permission) -> PermissionState.NotGranted.RationaleNeeded(permission)
        else -> PermissionState.Undetermined(permission)
    }
}
