/*
 * Builds a TextToSpeechAdapterImpl on each get call from a text-to-speech API provider and a
 * string key provider.
 */
package texttospeech;

import api.TextToSpeechApi;
import app.di.internal.Factory;
import app.di.internal.Provider;

public final class ChatbotAnswerRepository implements Factory {
    private final Provider<TextToSpeechApi> textToSpeechApiProvider;
    private final Provider<String> apiKeyProvider;

    public ChatbotAnswerRepository(
            Provider<TextToSpeechApi> textToSpeechApiProvider,
            Provider<String> apiKeyProvider) {
        this.textToSpeechApiProvider = textToSpeechApiProvider;
        this.apiKeyProvider = apiKeyProvider;
    }

    @Override
    public final Object get() {
        TextToSpeechApi api = textToSpeechApiProvider.get();
        // The key is read from its provider on every call, so each adapter gets whatever that
        // provider returns at that moment.
        String apiKey = apiKeyProvider.get();
        return new TextToSpeechAdapterImpl(api, apiKey);
    }
}
