/*
 * Receives an activity result and casts it to ActivityResult, which throws ClassCastException for
 * any other type, then tells the onboarding view model to handle it without passing the result
 * along.
 */
package onboarding.flow;

import androidx.activity.result.ActivityResult;

import com.belriria.student.feature.onboarding.OnboardingActivity;

import result.ResultCallback;

public final class OnboardingResultCallback implements ResultCallback {
    public final OnboardingActivity onboardingActivity;

    public OnboardingResultCallback(OnboardingActivity onboardingActivity) {
        this.onboardingActivity = onboardingActivity;
    }

    @Override
    public final void onResult(Object o) {
        ActivityResult activityResult = (ActivityResult) o;
        int i = OnboardingActivity.stability;
        this.onboardingActivity.getViewModel().handleActivityResult();
    }
}
