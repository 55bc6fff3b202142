/*
 * Turns each RendaToFragment passed to create into a fresh RendaToFragmentSubcomponent over the
 * shared appComponentImpl.
 */
package app.di.subcomponents;

import com.belriria.student.feature.dashboard.level_chooser.RendaToFragment;

import dagger.android.AndroidInjector;

public final class RendaToFragmentSubcomponentFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponentImpl;

    public RendaToFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public final AndroidInjector create(Object o) {
        // Any other type makes the cast throw ClassCastException.
        RendaToFragment fragment = (RendaToFragment) o;
        return new RendaToFragmentSubcomponent(appComponentImpl, fragment);
    }
}
