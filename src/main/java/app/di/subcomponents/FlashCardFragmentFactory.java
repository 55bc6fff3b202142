/*
 * Creates the injector for a single flash card fragment. Unlike the bottom sheet factory, it
 * passes two modules, a FlashCardModule and an ImageLoaderModule, both new on each create call.
 */
package app.di.subcomponents;

import app.di.factories.FlashCardModule;
import app.di.factories.ImageLoaderModule;

import com.belriria.student.feature.dashboard.learning.flash_card.FlashCardFragment;

import dagger.android.AndroidInjector;

public final class FlashCardFragmentFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponentImpl;

    public FlashCardFragmentFactory(AppComponentImpl appcomponentimpl) {
        this.appComponentImpl = appcomponentimpl;
    }

    @Override // dagger.android.AndroidInjector.Factory
    public AndroidInjector create(Object fragmentObj) {
        // Throws ClassCastException when the argument is not a FlashCardFragment.
        return new FlashCardFragmentSubcomponentImpl(this.appComponentImpl, new FlashCardModule(), new ImageLoaderModule(), (FlashCardFragment) fragmentObj);
    }
}
