/*
 * Marks a lifecycle observer type that adds nothing beyond DefaultLifecycleObserver's callbacks.
 */
package app.timelogger

import androidx.lifecycle.DefaultLifecycleObserver

interface AppTimeLogger : DefaultLifecycleObserver
