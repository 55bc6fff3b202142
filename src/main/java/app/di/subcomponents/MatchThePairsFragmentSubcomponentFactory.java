/*
 * Gives each MatchThePairsFragment passed to create its own MatchThePairsFragmentSubcomponent and
 * a new MatchThePairsModule, so the ExerciseSessionFactory is rebuilt per fragment.
 */
package app.di.subcomponents;

import app.di.factories.MatchThePairsModule;

import com.belriria.student.feature.dashboard.learning.exercise.match_the_pairs.MatchThePairsFragment;

import dagger.android.AndroidInjector;

public final class MatchThePairsFragmentSubcomponentFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponentImpl;

    public MatchThePairsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public final AndroidInjector create(Object o) {
        // Any other argument type throws ClassCastException.
        MatchThePairsFragment fragment = (MatchThePairsFragment) o;
        return new MatchThePairsFragmentSubcomponent(appComponentImpl, new MatchThePairsModule(), fragment);
    }
}
