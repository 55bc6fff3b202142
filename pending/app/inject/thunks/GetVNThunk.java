package app.inject.thunks;

import kotlin.jvm.functions.Function0;

import mode.Mode;

/**
 * Kotlin no-argument function that returns the captured session's count, requested with Mode.ASYNC
 * and a null second argument.
 */
public final class GetVNThunk implements Function0 {
    private final Session session;

    public GetVNThunk(Session session) {
        this.session = session;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Session s = this.session;
        prop.Prop<Object>[] properties = Session.PROPERTIES;
        return s.getCount(Mode.ASYNC, null);
    }
}
