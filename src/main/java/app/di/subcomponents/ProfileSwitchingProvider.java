/*
 * Lets one Provider class serve seven subcomponent factories and builders, selected by a fixed
 * index. Each get creates a new one from the app component, with no caching.
 */
package app.di.subcomponents;

import app.di.internal.Provider;

// ─────────────────────────────────────────────────────────────────
// Returns the subcomponent factory selected by index.
// Handles: ProfileFragment, MicrophonePermissionBottomSheet,
//          FlashCardBottomSheet, ExpressionListFragment,
//          CyroDexFragment, LessonResultStreakFragment,
//          ClassroomActivity
// ─────────────────────────────────────────────────────────────────
public final class ProfileSwitchingProvider implements Provider<Object> {

    public final AppComponentImpl appComponent;
    /**
     * Set once, so a given instance keeps returning the same kind of factory.
     */
    public final int index;

    public ProfileSwitchingProvider(AppComponentImpl appComponent, int index) {
        this.appComponent = appComponent;
        this.index = index;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object get() {
        // Indices 0 to 5 pick a specific entry, and every other value goes to the default. For
        // example, index 2 gives the FlashCardBottomSheetFactory of this package, while index 6 or
        // -1 gives a ClassroomActivitySubcomponentFactory.
        switch (index) {
            case 0:  return new ProfileFragmentSubcomponentFactory(
                    AppComponentImpl.getAppComponentImpl(appComponent));
            case 1:  return new MicrophonePermissionSubcomponentBuilder(
                    AppComponentImpl.getAppComponentImpl(appComponent));
            // Leads to FlashCardBottomSheetSubcomponent, which takes the app-wide
            // lessonSharedViewModelFactory.
            case 2:  return new FlashCardBottomSheetFactory(
                    AppComponentImpl.getAppComponentImpl(appComponent));
            case 3:  return new ExpressionListSubcomponentBuilder(
                    AppComponentImpl.getAppComponentImpl(appComponent));
            case 4:  return new CyroDexFragmentSubcomponentFactory(
                    AppComponentImpl.getAppComponentImpl(appComponent));
            case 5:  return new LessonResultStreakFragmentSubcomponentFactory(
                    AppComponentImpl.getAppComponentImpl(appComponent));
            default: return new ClassroomActivitySubcomponentFactory(
                    AppComponentImpl.getAppComponentImpl(appComponent));
        }
    }
}
