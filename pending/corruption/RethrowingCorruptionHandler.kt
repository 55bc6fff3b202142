/*
 * Corruption handler that recovers nothing: it rethrows the same CorruptionException to the
 * caller.
 */
package corruption

import androidx.datastore.core.CorruptionException
import storage.DataCorruptionHandler

class RethrowingCorruptionHandler<T> : DataCorruptionHandler<T> {
    override fun handleCorruption(e: CorruptionException): T {
        throw e
    }
}
