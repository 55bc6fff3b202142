// Stand-in for KPermissions (com.github.fondesa:kpermissions): the status checks of package
// com.fondesa.kpermissions.extension (checkRuntimePermissionsStatus / checkManifestPermissionsStatus; the names
// are reconstructed, the project calls them under obfuscated names). No registry serves that library to this build.
package com.fondesa.kpermissions.extension

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import com.fondesa.kpermissions.PermissionStatus

/**
 * The current status of each of [permissions] without asking for them: granted, refused with a rationale to
 * show, or still to be requested (Android cannot tell "never asked" from "refused for good" without a request).
 */
@RequiresApi(23)
fun Activity.checkRuntimePermissionsStatus(permissions: List<String>): List<PermissionStatus> =
    permissions.map { permission ->
        when {
            isPermissionGranted(permission) -> PermissionStatus.Granted(permission)
            shouldShowRequestPermissionRationale(permission) -> PermissionStatus.Denied.ShouldShowRationale(permission)
            else -> PermissionStatus.RequestRequired(permission)
        }
    }

/** Before Android 6 permissions are granted at install: granted, or refused for good. */
fun Context.checkManifestPermissionsStatus(permissions: List<String>): List<PermissionStatus> =
    permissions.map { permission ->
        if (isPermissionGranted(permission)) PermissionStatus.Granted(permission)
        else PermissionStatus.Denied.Permanently(permission)
    }

internal fun Context.isPermissionGranted(permission: String): Boolean =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
