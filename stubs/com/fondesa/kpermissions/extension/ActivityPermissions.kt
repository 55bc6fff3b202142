// Stand-in for KPermissions (com.github.fondesa:kpermissions): the activity extensions of package
// com.fondesa.kpermissions.extension the project calls. No registry serves that library to this build.
package com.fondesa.kpermissions.extension

import android.app.Activity
import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.fondesa.kpermissions.PermissionStatus
import com.fondesa.kpermissions.builder.CompatPermissionRequestBuilder
import com.fondesa.kpermissions.builder.PermissionRequestBuilder

/** The current status of each of [permissions], without asking for them. */
fun Activity.checkPermissionsStatus(permissions: List<String>): List<PermissionStatus> =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) checkRuntimePermissionsStatus(permissions)
    else checkManifestPermissionsStatus(permissions)

/** A builder of a request of [firstPermission] and [otherPermissions] from this activity. */
fun FragmentActivity.permissionsBuilder(firstPermission: String, vararg otherPermissions: String): PermissionRequestBuilder =
    CompatPermissionRequestBuilder(this).permissions(firstPermission, *otherPermissions)
