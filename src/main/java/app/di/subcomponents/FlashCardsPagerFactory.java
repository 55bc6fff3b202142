/*
 * Creates the injector for the flash cards pager fragment, pairing the shared app component with a
 * new FlashCardsPagerModule and the given fragment on each call.
 */
package app.di.subcomponents;

import app.di.factories.FlashCardsPagerModule;

import com.belriria.student.feature.dashboard.learning.flash_card.FlashCardsPagerFragment;

import dagger.android.AndroidInjector;

public final class FlashCardsPagerFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponentImpl;

    public FlashCardsPagerFactory(AppComponentImpl appcomponentimpl) {
        this.appComponentImpl = appcomponentimpl;
    }

    @Override // dagger.android.AndroidInjector.Factory
    public AndroidInjector create(Object fragmentObj) {
        // The cast throws ClassCastException for any other object type.
        return new FlashCardsPagerSubcomponent(this.appComponentImpl, new FlashCardsPagerModule(), (FlashCardsPagerFragment) fragmentObj);
    }
}
