/*
 * Suspend callback over a flow collector and an error that always answers false.
 */
package app.di.dashboard

import kotlinx.coroutines.flow.FlowCollector

class ChargeAlertSettingsFailureHandler : suspend (FlowCollector<*>, Throwable) -> Boolean {

    override suspend fun invoke(collector: FlowCollector<*>, e: Throwable): Boolean {return false }
}
