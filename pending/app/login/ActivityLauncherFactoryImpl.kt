package app.login

import android.app.Activity
import launcher.ResultLauncher

class ActivityLauncherFactoryImpl : ActivityLauncherFactory {
    override fun createResultLauncher(activity: Activity): ResultLauncher {
        return ResultLauncher(activity)
    }
}
