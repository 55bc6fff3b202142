package app.di.factories

import app.di.internal.Factory
import app.di.internal.Provider
import java.nio.charset.StandardCharsets
import javax.crypto.spec.SecretKeySpec

/**
 * Provides the AES key built from the UTF-8 bytes of the decrypt key.
 */
class DecryptKeyFactory(
    private val module: CryptoModule,
    private val decryptKeyProvider: Provider<String>
) : Factory<SecretKeySpec> {
    override fun get(): SecretKeySpec {
        val key = decryptKeyProvider.get()
        // The UTF-8 length must be 16, 24 or 32 bytes for AES. For example, 16 ASCII characters
        // give a 128-bit key, but non-ASCII characters take more bytes.
        return SecretKeySpec(key.toByteArray(StandardCharsets.UTF_8), "AES")
    }
}
