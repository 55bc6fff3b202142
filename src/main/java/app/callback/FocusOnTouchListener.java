package app.callback;

import android.view.MotionEvent;
import android.view.View;

/**
 * Requests focus for the given view when touched.
 */
public final class FocusOnTouchListener implements View.OnTouchListener {

    @Override
    public final boolean onTouch(final View v, final MotionEvent e) {

        if (!v.hasFocus()) v.requestFocus();

        // Returns false so the touch is not consumed and the view still handles it.
        return false;
    }

}
