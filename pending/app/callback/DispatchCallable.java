/*
 * Packs a mode and two arguments into a Callable so that one of two static calls can run later.
 * Mode 0 passes the Job to Dispatcher.dispatch and yields null. Any other mode returns the result
 * of LottieAnimationView.c.
 */
package app.callback;

import app.job.Job;

import com.airbnb.lottie.LottieAnimationView;

import java.util.concurrent.Callable;

public final class DispatchCallable implements Callable {

    public final int mode;
    public final Object first;
    public final Object second;

    public DispatchCallable(final int mode, final Object first, final Object second) {

        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object call() {

        // the mode picks which of the two tasks runs
        switch (mode) {
            case 0:
                Dispatcher.dispatch((Dispatcher) first, (Job) second);
                return null;
            // Every mode other than 0 ends up here, so a mismatched pairing casts first and second
            // to the wrong types and throws ClassCastException.
            default: return LottieAnimationView.c((LottieAnimationView) first, (String) second);
        }

    }

}
