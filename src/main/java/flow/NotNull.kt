package flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

/** The flow's values that are not null. */
fun <T : Any> Flow<T?>.notNull(): Flow<T> = filterNotNull()
