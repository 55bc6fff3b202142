/*
 * Wraps one MessagingEvent in an immutable envelope, made directly or through a mutable Builder
 * whose event starts as null.
 */
package app.messaging;

import annotations.TagAnnotation;

public final class MessagingEnvelope {
    private final MessagingEvent messaging_client_event_;

    public MessagingEnvelope(MessagingEvent messagingClientEvent) {
        this.messaging_client_event_ = messagingClientEvent;   
    }

    @TagAnnotation
    public final MessagingEvent getMessagingClientEvent() {
        return this.messaging_client_event_;
    }

    public static final class Builder {
        private MessagingEvent messaging_client_event_ = null;

        /**
         * Passes the held event through unchanged, so a builder whose setter was never called
         * yields an envelope holding null.
         */
        public final MessagingEnvelope build() {
            return new MessagingEnvelope(this.messaging_client_event_);
        }

        public final void setMessagingClientEvent(MessagingEvent messaging_client_event_) {
            this.messaging_client_event_ = messaging_client_event_;
        }
    }

    public static final int DEFAULT_VALUE = 0;
    private static final MessagingEnvelope DEFAULT_INSTANCE;

    static {
        // Built from an untouched Builder, so this default envelope's event is null.
        DEFAULT_INSTANCE = new Builder().build();
    }

}
