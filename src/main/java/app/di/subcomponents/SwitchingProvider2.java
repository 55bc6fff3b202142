/*
 * Resolves an integer id to one of eight subcomponent factories or builders, from
 * DebugLessonsFragmentSubcomponentFactory to ShopActivitySubcomponentFactory. id and component
 * never change after construction, so an instance keeps returning the same kind of object, though
 * each get constructs a new one.
 */
package app.di.subcomponents;

import app.di.internal.Provider;

public final class SwitchingProvider2 implements Provider {
    /**
     * Chooses the branch in get. For example, 4 gives a FamilyProductInfoSubcomponentBuilder and
     * 12 gives a ShopActivitySubcomponentFactory.
     */
    public final int id;

    public final AppComponentImpl component;

    public SwitchingProvider2(AppComponentImpl component, int id) {
        this.id = id;
        this.component = component;
    }

    // Any id outside 0..6 falls through to the last factory.
    @Override
    public final Object get() {
        switch (id) {
            case 0:
                // Every branch passes component through AppComponentImpl.getAppComponentImpl
                // before constructing its result.
                return new DebugLessonsFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(component));
            case 1:
                return new MemoryExerciseSubcomponentBuilder(AppComponentImpl.getAppComponentImpl(component));
            case 2:
                return new SoltaTixFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(component));
            case 3:
                return new LanguageChooserFragmentSubcomponentBuilder(AppComponentImpl.getAppComponentImpl(component));
            case 4:
                return new FamilyProductInfoSubcomponentBuilder(AppComponentImpl.getAppComponentImpl(component));
            case 5:
                return new UpdateVersionFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(component));
            case 6:
                return new WelreZaFactory(AppComponentImpl.getAppComponentImpl(component));
            default:
                return new ShopActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(component));
        }
    }
}
