package app.flow

import datetime.DateTimeProvider

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.scan

// The first-item flag lives outside the flow, so it is shared by every collection of the returned flow.
fun <T> Flow<T>.onFirstAndSkip(
    action: suspend (arg: T) -> Unit
): Flow<T> {
    var isFirst = true
    return flow {
        collect { data ->
            if (isFirst) {
                action(data)
                isFirst = false
            } else {
                emit(data)
            }
        }
    }
}

// Emits pairs of (previous, latest) values.
fun <T> Flow<T>.scanLastAndPrevious(): Flow<Pair<T?, T?>> =
    scan(Pair<T?, T?>(null, null)) { pair, value -> Pair(pair.second, value) }

fun <T> Flow<T>.throttleFirst(throttlePeriod: Long, dateTimeProvider: DateTimeProvider, shouldThrottle: (T) -> Boolean = { true }) : Flow<T> {
    require(throttlePeriod > 0) { "period should be positive" }
    return flow {
        var lastTime = 0L
        collect { value ->
            if (shouldThrottle(value)) {
                val currentTime = dateTimeProvider.now()
                val delta = currentTime - lastTime
                if (delta >= throttlePeriod) {
                    lastTime = currentTime
                    emit(value)
                }
            } else {
                emit(value)
            }
        }
    }
}

fun <T> Flow<T>.throttleFirstDefault(throttlePeriod: Long, dateTimeProvider: DateTimeProvider) = throttleFirst(throttlePeriod, dateTimeProvider) { true }
