// Stand-in for KPermissions (com.github.fondesa:kpermissions): class com.fondesa.kpermissions.PermissionStatus and
// its subtypes Granted, Denied (ShouldShowRationale, Permanently) and RequestRequired. No registry serves that
// library to this build.
package com.fondesa.kpermissions

/** The state of one permission, as a request or a status check reports it. */
sealed class PermissionStatus {
    abstract val permission: String

    /** The permission is granted. */
    data class Granted(override val permission: String) : PermissionStatus()

    /** The permission was refused. */
    sealed class Denied : PermissionStatus() {
        /** Refused, and Android advises showing a rationale before asking again. */
        data class ShouldShowRationale(override val permission: String) : Denied()

        /** Refused for good: asking again will not show the system dialog. */
        data class Permanently(override val permission: String) : Denied()
    }

    /** Not granted and not refused yet: it has to be requested. */
    data class RequestRequired(override val permission: String) : PermissionStatus()
}
