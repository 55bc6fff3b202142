/*
 * Captures a ChatbotState, a RequestSpec, a key and a fallback listener so that a Kotlin Function0
 * can later pass them to ChatbotState.invokeDeferred, returning whatever that static call returns.
 * Nothing runs at construction.
 */
package app.youtube.listeners;

import app.player.PlayerListenerAdapter;
import app.request.RequestSpec;

import kotlin.jvm.functions.Function0;

public final class DeferredInvoker implements Function0 {

    public final ChatbotState owner;
    public final RequestSpec source;
    public final String key;
    public final PlayerListenerAdapter fallback;

    public DeferredInvoker(final ChatbotState owner, final RequestSpec source, final String key, final PlayerListenerAdapter fallback) {

        this.owner = owner;
        this.source = source;
        this.key = key;
        this.fallback = fallback;
    }

    @Override
    public final Object invoke() {

        return ChatbotState.invokeDeferred(owner, source, key, fallback);
    }

}
