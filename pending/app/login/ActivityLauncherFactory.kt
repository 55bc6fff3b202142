package app.login

import android.app.Activity
import launcher.ResultLauncher

interface ActivityLauncherFactory {
    fun createResultLauncher(activity: Activity): ResultLauncher
}
