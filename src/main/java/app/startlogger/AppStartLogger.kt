/*
 * Lifecycle-observer contract for logging the app start; adds no members.
 */
package app.startlogger

import androidx.lifecycle.DefaultLifecycleObserver

interface AppStartLogger: DefaultLifecycleObserver {
}
