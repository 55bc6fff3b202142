/*
 * Resolves an integer id to one of eight subcomponent factories or builders, from
 * DebugHomeFragmentSubcomponentFactory to VeltaRexActivitySubcomponentBuilder. Both fields are
 * final, so an instance keeps returning the same kind of object, but each get constructs a new one
 * rather than reusing an earlier result.
 */
package app.di.subcomponents;

import app.di.internal.Provider;

public final class SwitchingProvider3 implements Provider {
    /**
     * Chooses the branch in get. For example, 2 gives a
     * LessonResultSummaryFragmentSubcomponentFactory and 8 gives a
     * VeltaRexActivitySubcomponentBuilder.
     */
    public final int id;

    public final AppComponentImpl component;

    public SwitchingProvider3(AppComponentImpl component, int id) {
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
                return new DebugHomeFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(component));
            case 1:
                return new TrueOrFalsePictureFragmentSubcomponentBuilder(AppComponentImpl.getAppComponentImpl(component));
            case 2:
                return new LessonResultSummaryFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(component));
            case 3:
                return new AssignmentsFactory(AppComponentImpl.getAppComponentImpl(component));
            case 4:
                return new InfoFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(component));
            case 5:
                return new InAppMessageSubcomponentFactory(AppComponentImpl.getAppComponentImpl(component));
            case 6:
                return new StreakInfoFactory(AppComponentImpl.getAppComponentImpl(component));
            default:
                return new VeltaRexActivitySubcomponentBuilder(AppComponentImpl.getAppComponentImpl(component));
        }
    }
}
