/*
 * Reports a failed intent-sender launch as a cancelled result: run dispatches RESULT_CANCELED for
 * the stored request code, with an Intent that carries the intent-sender request action and the
 * SendIntentException as an extra.
 */
package androidx.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import androidx.activity.result.ActivityResultRegistry;

public final class g_2 implements Runnable {

    public final ActivityResultRegistry e;
    public final int c;
    public final IntentSender.SendIntentException d;

    public g_2(
        final ActivityResultRegistry callback,
        final int requestCode,
        final IntentSender.SendIntentException exception
    ) {
        this.e = callback;
        this.c = requestCode;
        this.d = exception;
    }

    @Override
    public final void run() {
        // The exception goes into the extra as a Serializable, so a receiver can read it back by
        // the same key and tell this failure apart from a plain cancel.
        this.e.dispatchResult(
            this.c,
            Activity.RESULT_CANCELED,
            new Intent()
                .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", this.d)
        );
    }
}
