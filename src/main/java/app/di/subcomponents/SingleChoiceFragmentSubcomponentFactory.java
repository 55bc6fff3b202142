/*
 * Creates a separate SingleChoiceFragmentSubcomponent with a new SingleChoiceModule for each
 * fragment passed to create, so no interactor or use case is shared between two
 * SingleChoiceFragment instances.
 */
package app.di.subcomponents;

import app.di.factories.SingleChoiceModule;

import com.belriria.student.feature.dashboard.learning.exercise.single_choice.SingleChoiceFragment;

import dagger.android.AndroidInjector;

public final class SingleChoiceFragmentSubcomponentFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponentImpl;

    public SingleChoiceFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public final AndroidInjector create(Object o) {
        // Other argument types throw ClassCastException.
        SingleChoiceFragment fragment = (SingleChoiceFragment) o;
        return new SingleChoiceFragmentSubcomponent(appComponentImpl, new SingleChoiceModule(), fragment);
    }
}
