package app.callback;

import com.facebook.GraphRequest;
import com.facebook.g_2;
import com.facebook.internal.b_2.e_2;

import java.util.concurrent.CountDownLatch;

/**
 * Passes the graph response on together with the captured arguments.
 */
public final class LatchCallback implements GraphRequest.b_2 {

    public final String[] names;
    public final int el;
    public final e_2 callback;
    public final CountDownLatch doneSignal;

    public LatchCallback(
        final String[] names, final int el, final e_2 callback, final CountDownLatch doneSignal) {

        this.names = names;
        this.el = el;
        this.callback = callback;
        this.doneSignal = doneSignal;
    }

    @Override
    public final void b(final g_2 response) {

        e_2.a(names, el, callback, doneSignal, response);
    }

}
