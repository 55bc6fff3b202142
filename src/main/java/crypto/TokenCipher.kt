package crypto

import android.util.Base64
import app.crashlytics.ExceptionRecorder
import java.nio.charset.StandardCharsets
import java.security.GeneralSecurityException
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Encrypts the auth token sent in the Authorization header: AES with the configured key (and init vector, when one
 * is set), Base64 without line breaks. Without a configured key ([secretKeySpec] null) the token is sent as issued.
 */
class TokenCipher(
    private val ivParameterSpec: IvParameterSpec,
    private val secretKeySpec: SecretKeySpec?,
    private val cipher: Cipher,
    private val crashlytics: ExceptionRecorder,
) {

    fun encrypt(value: String): String {
        val key = secretKeySpec ?: return value
        return try {
            synchronized(cipher) {
                if (ivParameterSpec.iv.isEmpty()) {
                    cipher.init(Cipher.ENCRYPT_MODE, key)
                } else {
                    cipher.init(Cipher.ENCRYPT_MODE, key, ivParameterSpec)
                }
                Base64.encodeToString(cipher.doFinal(value.toByteArray(StandardCharsets.UTF_8)), Base64.NO_WRAP)
            }
        } catch (e: GeneralSecurityException) {
            crashlytics.recordException(e)
            value
        }
    }
}
