/*
 * Builds ProcessInfo records for running processes that share this app's user id, and finds the
 * record for the calling process. getCurrentProcessInfo asks getSameUidProcesses first. If that
 * fails, it falls back to a record built from the process name the OS reports.
 */
package app.session

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import app.process.ProcessInfo

object ProcessInfoHelper {

    fun buildProcessInfo(
        processName: String,
        pid: Int,
        importance: Int = 0,
    ): ProcessInfo {
        return ProcessInfo.Builder().apply {
            setProcessName(processName)
            setPid(pid)
            setImportance(importance)
            // Records built here are never flagged current, even when they describe the calling
            // process.
            setIsCurrent(false)
        }.build()
    }

    fun getSameUidProcesses(context: Context): List<ProcessInfo> {
        val currentUid = context.applicationInfo.uid
        // A process counts as current when its name equals the application's processName, so other
        // processes under the same uid are listed but not flagged.
        val currentPackageName = context.applicationInfo.processName
        // A missing ActivityManager or a null process list yields an empty list instead of
        // failing.
        val processes = (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)
            ?.runningAppProcesses.orEmpty().filter { it.uid == currentUid }
        return processes.map {
            ProcessInfo.Builder().apply {
                setProcessName(it.processName)
                setPid(it.pid)
                setImportance(it.importance)
                setIsCurrent(it.processName == currentPackageName)
            }.build()
        }
    }

    fun getCurrentProcessInfo(context: Context): ProcessInfo {
        // Matched by pid; if no running entry has this pid, the record is built from the name
        // alone, with importance 0.
        val fromRunningProcesses = getSameUidProcesses(context).firstOrNull { it.pid == Process.myPid() }
        if (fromRunningProcesses != null) return fromRunningProcesses

        val processName = when {
            // The check is strictly greater than TIRAMISU, so API 33 itself takes the
            // Application.getProcessName branch; below P the name is empty.
            Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU -> Process.myProcessName()
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> Application.getProcessName() ?: ""
            else -> ""
        }
        return buildProcessInfo(processName, Process.myPid())
    }
}
