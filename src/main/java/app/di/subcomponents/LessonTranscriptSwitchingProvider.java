/*
 * Gives one Provider class that can stand for eight different subcomponent factories, chosen by
 * the index fixed at construction. Every get call builds a brand-new factory from the app
 * component and keeps nothing, so any caching is up to the caller.
 */
package app.di.subcomponents;

import app.di.internal.Provider;

/**
 * Returns the subcomponent factory selected by {@code index}.
 * Handles: LessonTranscriptFragment, PracticeFragment, ExpressionItemFragment,
 *          SettingsFragment, SalesFragment, OrganizationLoginActivity,
 *          LessonActivity, ElmeNiaActivity
 */
public final class LessonTranscriptSwitchingProvider implements Provider<Object> {

    public final AppComponentImpl appComponent;
    public final int index;

    public LessonTranscriptSwitchingProvider(AppComponentImpl appComponent, int index) {
        this.appComponent = appComponent;
        this.index = index;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object get() {
        // Indices 0 to 6 pick a specific factory. Any other value, including 7, negative numbers
        // or larger ones, falls to the default branch.
        switch (index) {
            case 0: return new LessonTranscriptFragmentSubcomponentFactory(
                    AppComponentImpl.getAppComponentImpl(appComponent));
            case 1: return new PracticeFragmentSubcomponentFactory(
                    AppComponentImpl.getAppComponentImpl(appComponent));
            case 2: return new ExpressionItemFragmentSubcomponentFactory(
                    AppComponentImpl.getAppComponentImpl(appComponent));
            case 3: return new SettingsFragmentSubcomponentFactory(
                    AppComponentImpl.getAppComponentImpl(appComponent));
            case 4: return new SalesFragmentSubcomponentFactory(
                    AppComponentImpl.getAppComponentImpl(appComponent));
            case 5: return new OrganizationLoginSubcomponentFactory(
                    AppComponentImpl.getAppComponentImpl(appComponent));
            case 6: return new LessonActivitySubcomponentFactory(
                    AppComponentImpl.getAppComponentImpl(appComponent));
            // For example, index 7 and index 42 both return an ElmeNiaSubcomponentBuilder, so a
            // mistyped index does not throw.
            default: return new ElmeNiaSubcomponentBuilder(
                    AppComponentImpl.getAppComponentImpl(appComponent));
        }
    }
}
