/*
 * Supplies device registration as a flow of nullable strings.
 */
package app.login

import kotlinx.coroutines.flow.Flow

interface FlowProvider {
    fun registerDevice(): Flow<String?>
}
