/*
 * Creates the injector for the flash card bottom sheet, giving each new subcomponent its own
 * FlashCardModule together with the shared app component and the sheet being injected.
 */
package app.di.subcomponents;

import app.di.factories.FlashCardModule;

import com.belriria.student.feature.dashboard.learning.flash_card.bottomsheet.FlashCardBottomSheetFragment;

import dagger.android.AndroidInjector;

public final class FlashCardBottomSheetFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponentImpl;

    public FlashCardBottomSheetFactory(AppComponentImpl appcomponentimpl) {
        this.appComponentImpl = appcomponentimpl;
    }

    @Override // dagger.android.AndroidInjector.Factory
    public AndroidInjector create(Object fragmentObj) {
        // A wrong argument type fails here with ClassCastException.
        return new FlashCardBottomSheetSubcomponent(this.appComponentImpl, new FlashCardModule(), (FlashCardBottomSheetFragment) fragmentObj);
    }
}
