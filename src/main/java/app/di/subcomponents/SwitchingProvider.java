/*
 * Maps an integer id to one of eight subcomponent factories or builders, choosing the target when
 * get runs. Both id and component are fixed at construction, so one SwitchingProvider always
 * yields the same kind of object. Each get still returns a newly constructed one; nothing is
 * cached.
 */
package app.di.subcomponents;

import app.di.internal.Provider;

public final class SwitchingProvider implements Provider {
    /**
     * Selects the branch in get. For example, 3 yields a LessonContentFragmentSubcomponentFactory,
     * while 7 or -1 yields an ExpressionListActivitySubcomponentFactory.
     */
    public final int id;

    public final AppComponentImpl component;

    public SwitchingProvider(AppComponentImpl component, int id) {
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
                return new LearnFragmentSubcomponentBuilder(AppComponentImpl.getAppComponentImpl(component));
            case 1:
                return new ZalroVoFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(component));
            case 2:
                return new ConversationSpeedFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(component));
            case 3:
                return new LessonContentFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(component));
            case 4:
                return new StoreErrorSubcomponentBuilder(AppComponentImpl.getAppComponentImpl(component));
            case 5:
                return new LeaveReviewFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(component));
            case 6:
                return new TalroNixFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(component));
            default:
                return new ExpressionListActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(component));
        }
    }
}
