/*
 * Builds a MemoryCardAnimatorImpl on every get call. Each build takes a ViewAnimator from the
 * injected provider. Because the raw Factory type is used, callers receive a plain Object.
 */
package app.memory.exercise;

import animation.ViewAnimator;
import app.di.internal.Factory;
import app.di.internal.Provider;

public final class AnimationViewModelFactory implements Factory {
    private final Provider<ViewAnimator> animationRunnerProvider;

    public AnimationViewModelFactory(Provider<ViewAnimator> animationRunnerProvider) {
        this.animationRunnerProvider = animationRunnerProvider;
    }

    @Override
    public final Object get() {
        // The provider is asked once per get, so whether animators are shared depends on that
        // provider.
        return new MemoryCardAnimatorImpl(
                animationRunnerProvider.get()
        );
    }
}
