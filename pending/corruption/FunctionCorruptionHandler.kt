/*
 * Adapts a lambda to DataCorruptionHandler, so its result becomes the replacement data.
 */
package corruption

import androidx.datastore.core.CorruptionException
import storage.DataCorruptionHandler

class FunctionCorruptionHandler<T>(
    private val produceNewData: (CorruptionException) -> T
) : DataCorruptionHandler<T> {
    override fun handleCorruption(e: CorruptionException): T = produceNewData(e)
}
