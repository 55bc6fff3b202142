package app.user.repository

/** The state of a network call, as emitted by the flows of [UserRepositoryImpl]. */
sealed class NetResult<out T> {

    /** The call is in progress. */
    class Loading<out T> : NetResult<T>() {
        override fun equals(other: Any?): Boolean = other is Loading<*>

        override fun hashCode(): Int = javaClass.hashCode()

        override fun toString(): String = "Loading"
    }

    /** The call succeeded with [data]. */
    data class Success<out T>(val data: T) : NetResult<T>()

    /** The call failed with [error]. */
    data class Failure(val error: Throwable) : NetResult<Nothing>()
}

/** The data of the successful results; a failure is thrown as its error, loading states are skipped. */
fun <T> kotlinx.coroutines.flow.Flow<NetResult<T>>.dataOrThrow(): kotlinx.coroutines.flow.Flow<T> =
    kotlinx.coroutines.flow.flow {
        collect { result ->
            when (result) {
                is NetResult.Loading -> Unit
                is NetResult.Success -> emit(result.data)
                is NetResult.Failure -> throw result.error
            }
        }
    }
