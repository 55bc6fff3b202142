/*
 * Returns an InfoFragmentSubcomponentImpl for each InfoFragment passed to create, giving it the
 * shared AppComponentImpl and a newly made InfoModule; the cast rejects any other argument type
 * with ClassCastException.
 */
package app.di.subcomponents;

import app.di.factories.InfoModule;

import com.belriria.student.feature.billing.info.InfoFragment;

import dagger.android.AndroidInjector;

public final class InfoFragmentSubcomponentFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponentImpl;

    public InfoFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public final AndroidInjector create(Object obj) {
        return new InfoFragmentSubcomponentImpl(this.appComponentImpl, new InfoModule(), (InfoFragment) obj);
    }
}
