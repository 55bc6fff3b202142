/*
 * Kotlin one-argument function that casts its argument to Event and passes it with the captured
 * session to Session.onSeekTo, returning that result.
 */
package app.inject.thunks;

import event.Event;

import kotlin.jvm.functions.Function1;

public final class ApplyMThunk implements Function1 {
    private final Session session;

    public ApplyMThunk(Session session) {
        this.session = session;
    }

    @Override
    // kotlin.jvm.functions.Function1
    public final Object invoke(Object seek) {
        return Session.onSeekTo(this.session, (Event) seek);
    }
}
