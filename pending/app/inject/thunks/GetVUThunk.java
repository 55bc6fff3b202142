package app.inject.thunks;

import kotlin.jvm.functions.Function0;

import mode.Mode;

/**
 * Kotlin no-argument function that returns the captured session's latest value, requested with
 * Mode.LAZY.
 */
public final class GetVUThunk implements Function0 {
    private final Session session;

    public GetVUThunk(Session session) {
        this.session = session;
    }

    @Override
    public final Object invoke() {
        Session s = this.session;
        prop.Prop<Object>[] properties = Session.PROPERTIES;
        return s.getLatest(Mode.LAZY);
    }
}
