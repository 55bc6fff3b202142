package app.flow

/** A scan step keeping the last two values: (previous, last). */
class ScanLastAndPreviousContinuation<T> : suspend (Pair<T?, T?>, T) -> Pair<T?, T?> {

    override suspend fun invoke(accumulator: Pair<T?, T?>, value: T): Pair<T?, T?> = accumulator.second to value
}
