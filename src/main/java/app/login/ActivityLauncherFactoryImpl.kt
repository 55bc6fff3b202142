/*
 * Implements the factory by calling CredentialManager.create with the given activity as its
 * context.
 */
package app.login

import android.app.Activity
import androidx.credentials.CredentialManager as ResultLauncher

class ActivityLauncherFactoryImpl : ActivityLauncherFactory {
    override fun createResultLauncher(activity: Activity): ResultLauncher {
        return ResultLauncher.create(activity)
    }
}
