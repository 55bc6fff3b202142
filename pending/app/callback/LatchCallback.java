/*
 * Adapts a Graph API request callback so that, on completion, the response is handed to a static
 * method of UploadStagingResourcesTask along with four values fixed at construction.
 */
package app.callback;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.WebDialog.UploadStagingResourcesTask;

import java.util.concurrent.CountDownLatch;

/**
 * Passes the graph response on together with the captured arguments.
 */
public final class LatchCallback implements GraphRequest.Callback {

    public final String[] names;
    public final int el;
    public final UploadStagingResourcesTask callback;
    public final CountDownLatch doneSignal;

    public LatchCallback(
        final String[] names, final int el, final UploadStagingResourcesTask callback, final CountDownLatch doneSignal) {

        this.names = names;
        this.el = el;
        this.callback = callback;
        this.doneSignal = doneSignal;
    }

    @Override
    public final void onCompleted(final GraphResponse response) {

        // Arguments keep the constructor's order, with the response appended last, and this
        // callback does no work of its own.
        UploadStagingResourcesTask.a(names, el, callback, doneSignal, response);
    }

}
