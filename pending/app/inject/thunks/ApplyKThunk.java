/*
 * Kotlin one-argument function that casts its argument to Event and passes it with the captured
 * session to Session.onPause, returning that result.
 */
package app.inject.thunks;

import event.Event;

import kotlin.jvm.functions.Function1;

public final class ApplyKThunk implements Function1 {
    private final Session session;

    public ApplyKThunk(Session session) {
        this.session = session;
    }

    @Override
    // kotlin.jvm.functions.Function1
    public final Object invoke(Object event) {
        return Session.onPause(this.session, (Event) event);
    }
}
