/*
 * Builds a new AiChatbot on every get call, handing it the ChatbotApi that the injected provider
 * returns at that moment.
 */
package app.chatbot2;

import api.ChatbotApi;
import app.di.internal.Factory;
import app.di.internal.Provider;

public final class AiChatbotProvider implements Factory<AiChatbot> {

  private final Provider<ChatbotApi> aiChatbotApiProvider;

  public AiChatbotProvider(Provider<ChatbotApi> aiChatbotApiProvider) {
    this.aiChatbotApiProvider = aiChatbotApiProvider;
  }

  @Override
  public final AiChatbot get() {
    return new AiChatbot(aiChatbotApiProvider.get());
  }
}
