package app.dashboard.imagedescriptor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

/** The values of this flow once they are set (a state flow starts with null until its value is loaded). */
fun <T : Any> Flow<T?>.startWhileActive(): Flow<T> = filterNotNull()
