/*
 * Wraps the injected init-vector string as an IvParameterSpec, building a new spec on every get()
 * call.
 */
package app.di.factories

import dagger.internal.Factory
import dagger.internal.Provider
import java.nio.charset.StandardCharsets
import javax.crypto.spec.IvParameterSpec

class IvParameterSpecFactory(
    private val module: ComponentMarker,
    private val decryptInitVectorProvider: Provider<String>,
) : Factory<IvParameterSpec> {
    override fun get(): IvParameterSpec {
        val initVector = decryptInitVectorProvider.get()
        // The IV length is the UTF-8 byte count, not the character count: "abcd" gives 4 bytes,
        // but "é" alone gives 2.
        val bytes = initVector.toByteArray(StandardCharsets.UTF_8)
        return IvParameterSpec(bytes)
    }
}
