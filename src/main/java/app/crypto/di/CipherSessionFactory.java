/*
 * Dependency-injection factory that builds a new TokenCipher on each get() call from four injected
 * providers: an IV spec, a secret key spec, a Cipher and an exception recorder.
 */
package app.crypto.di;

import app.crashlytics.ExceptionRecorder;
import app.di.internal.Factory;
import app.di.internal.Provider;
import crypto.TokenCipher;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class CipherSessionFactory implements Factory {
  private final Provider<IvParameterSpec> ivParameterSpecProvider;
  private final Provider<SecretKeySpec> secretKeySpecProvider;
  private final Provider<Cipher> cipherProvider;
  private final Provider<ExceptionRecorder> crashlyticsProvider;

  /**
   * Only stores the providers, so no key, IV or cipher is resolved until get() runs.
   */
  public CipherSessionFactory(Provider<IvParameterSpec> ivParameterSpecProvider,
      Provider<SecretKeySpec> secretKeySpecProvider, Provider<Cipher> cipherProvider,
      Provider<ExceptionRecorder> crashlyticsProvider) {
    this.ivParameterSpecProvider = ivParameterSpecProvider;
    this.secretKeySpecProvider = secretKeySpecProvider;
    this.cipherProvider = cipherProvider;
    this.crashlyticsProvider = crashlyticsProvider;
  }

  @Override
  public final Object get() {
    // Providers are read in the order TokenCipher's constructor expects, and a new cipher wrapper
    // is made on every call; whether the parts inside are shared depends on each provider.
    return new TokenCipher(ivParameterSpecProvider.get(), secretKeySpecProvider.get(), cipherProvider.get(), crashlyticsProvider.get());
  }
}
