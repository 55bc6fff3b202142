/*
 * Lottie callback that runs once an animation composition has loaded. It moves the practice
 * screen's progress animation to a fraction captured when the listener was created. Nothing
 * happens if the fragment's view is gone by then.
 */
package app.practice.expressions;

import app.ui.binding.PracticeExpressionsBinding;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.belriria.student.feature.dashboard.practice.practice_expressions.PracticeExpressionsFragment;

public final class ProgressListener implements LottieOnCompositionLoadedListener {
    public final PracticeExpressionsFragment fragment;
    /**
     * Passed unchanged to Lottie's setProgress, which works on the 0 to 1 range.
     */
    public final float progress;

    public ProgressListener(PracticeExpressionsFragment practiceExpressionsFragment, float f2) {
        this.fragment = practiceExpressionsFragment;
        this.progress = f2;
    }

    @Override
    public final void onCompositionLoaded(LottieComposition composition) {
        // Only applies the progress while the fragment's view is still bound
        PracticeExpressionsBinding binding = this.fragment.getView() != null ? this.fragment.getBinding() : null;
        if (binding != null) {
            binding.progressLayout.progressAnimation.setProgress(this.progress);
        }
    }
}
