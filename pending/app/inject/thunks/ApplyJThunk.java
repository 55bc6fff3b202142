/*
 * Kotlin one-argument function that casts its argument to Event and passes it with the captured
 * session to Session.onPlay, returning that result.
 */
package app.inject.thunks;

import event.Event;

import kotlin.jvm.functions.Function1;

public final class ApplyJThunk implements Function1 {
    private final Session session;

    public ApplyJThunk(Session session) {
        this.session = session;
    }

    @Override
    // kotlin.jvm.functions.Function1
    public final Object invoke(Object event) {
        return Session.onPlay(this.session, (Event) event);
    }
}
