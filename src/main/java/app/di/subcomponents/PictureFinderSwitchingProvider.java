/*
 * Lets one Provider class stand in for seven subcomponent factories and builders, picked by the
 * index set in the constructor. get builds a new one from the app component on every call and
 * keeps nothing.
 */
package app.di.subcomponents;

import app.di.internal.Provider;

// ─────────────────────────────────────────────────────────────────
// Returns the subcomponent factory selected by index.
// Handles: PictureFinderFragment, ValteVelDialogFragment,
//          RendaToFragmentBottomSheet, ShopFragment,
//          TrialExplainerFragmentBottomSheet, StreakCalendarActivity,
//          SettingsActivity
// ─────────────────────────────────────────────────────────────────
public final class PictureFinderSwitchingProvider implements Provider<Object> {

    public final AppComponentImpl appComponent;
    /**
     * Fixed at construction, so each instance always returns the same kind of factory.
     */
    public final int index;

    public PictureFinderSwitchingProvider(AppComponentImpl appComponent, int index) {
        this.appComponent = appComponent;
        this.index = index;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object get() {
        // Indices 0 to 5 select a specific entry. Any other value, including 6, negative numbers
        // or anything too large, reaches the default branch.
        switch (index) {
            case 0: return new PictureFinderSubcomponentFactory(
                    AppComponentImpl.getAppComponentImpl(appComponent));
            case 1: return new ValteVelDialogFragmentSubcomponentFactory(
                    AppComponentImpl.getAppComponentImpl(appComponent));
            case 2: return new RendaToFragmentSubcomponentFactory(
                    AppComponentImpl.getAppComponentImpl(appComponent));
            case 3: return new ShopFragmentSubcomponentFactory(
                    AppComponentImpl.getAppComponentImpl(appComponent));
            case 4: return new TrialExplainerFragmentSubcomponentBuilder(
                    AppComponentImpl.getAppComponentImpl(appComponent));
            case 5: return new StreakCalendarSubcomponentBuilder(
                    AppComponentImpl.getAppComponentImpl(appComponent));
            // For example, index 6 and index 99 both yield a SettingsActivitySubcomponentFactory,
            // so an out-of-range index is never reported as an error.
            default: return new SettingsActivitySubcomponentFactory(
                    AppComponentImpl.getAppComponentImpl(appComponent));
        }
    }
}
