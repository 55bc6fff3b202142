/*
 * Abstracts creating a CredentialManager, imported as ResultLauncher, for an activity.
 */
package app.login

import android.app.Activity
import androidx.credentials.CredentialManager as ResultLauncher

interface ActivityLauncherFactory {
    fun createResultLauncher(activity: Activity): ResultLauncher
}
