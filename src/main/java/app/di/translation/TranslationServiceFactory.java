/*
 * Builds a TranslationServiceFactoryImpl from two translation API clients and an API key string,
 * each pulled from its provider on every get.
 */
package app.di.translation;

import app.di.internal.Factory;
import app.di.internal.Provider;

public final class TranslationServiceFactory implements Factory {
  private final Provider<GoogleTranslationApi> googleTranslationApiProvider;

  private final Provider<OpenAITranslationApi> openAITranslationApiProvider;

  /**
   * The key is read from its provider at each get, so any change in what the provider returns
   * reaches only instances built afterwards.
   */
  private final Provider<String> apiKeyProvider;

  public TranslationServiceFactory(Provider<GoogleTranslationApi> googleTranslationApiProvider,
      Provider<OpenAITranslationApi> openAITranslationApiProvider,
      Provider<String> apiKeyProvider) {
    this.googleTranslationApiProvider = googleTranslationApiProvider;
    this.openAITranslationApiProvider = openAITranslationApiProvider;
    this.apiKeyProvider = apiKeyProvider;
  }

  @Override
  public Object get() {
    return new TranslationServiceFactoryImpl(googleTranslationApiProvider.get(), openAITranslationApiProvider.get(), apiKeyProvider.get());
  }
}
