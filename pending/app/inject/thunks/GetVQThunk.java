package app.inject.thunks;

import kotlin.jvm.functions.Function0;

/**
 * Kotlin no-argument function that returns the captured session's current state each time it is
 * invoked.
 */
public final class GetVQThunk implements Function0 {
    private final Session session;

    public GetVQThunk(Session session) {
        this.session = session;
    }

    @Override
    // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Session s = this.session;
        prop.Prop<Object>[] properties = Session.PROPERTIES;
        return s.getState();
    }
}
