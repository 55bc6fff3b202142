/*
 * Defers delivery of a synchronous activity result: run passes the stored request code and the
 * result's value to the registry's dispatchResult whenever the runnable is executed.
 */
package androidx.activity;

import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;

public final class f_2 implements Runnable {

    public final ActivityResultRegistry e;
    public final int c;
    public final ActivityResultContract.SynchronousResult d;

    public f_2(
        final ActivityResultRegistry callback,
        final int requestCode,
        final ActivityResultContract.SynchronousResult resultSource
    ) {
        this.e = callback;
        this.c = requestCode;
        this.d = resultSource;
    }

    @Override
    public final void run() {
        // getValue is read only when run executes, not when this object is built.
        this.e.dispatchResult(this.c, this.d.getValue());
    }
}
