/*
 * Handles the result of an activity launched from the onboarding sales fragment. Only a RESULT_OK
 * result makes the fragment's view model navigate to the dashboard; other codes are ignored.
 */
package app.onboarding2;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.belriria.student.feature.onboarding.onboarding_sales.OnboardingSalesFragment;

public final class OnboardingSalesResultListener implements ActivityResultCallback {
    public OnboardingSalesResultListener(OnboardingSalesFragment fragment) {
        this.fragment = fragment;
    }

    public final OnboardingSalesFragment fragment;

    @Override
    public final void onActivityResult(Object o) {
        // The callback is raw-typed, so the argument is cast, and a non-ActivityResult throws
        // ClassCastException.
        ActivityResult result = (ActivityResult) o;
        if (result.getResultCode() == Activity.RESULT_OK) {
            fragment.getViewModel().navigateToDashboard();
        }
    }
}
