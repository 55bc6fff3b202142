/*
 * Creates a separate ExpressionItemFragmentSubcomponent, with a new ExpressionItemModule, for each
 * fragment passed to create, so the use cases built in its constructor are not shared between
 * fragments.
 */
package app.di.subcomponents;

import app.di.factories.ExpressionItemModule;

import com.belriria.student.feature.dashboard.learning.expression.ExpressionItemFragment;

import dagger.android.AndroidInjector;

public final class ExpressionItemFragmentSubcomponentFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponentImpl;

    public ExpressionItemFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public final AndroidInjector create(Object o) {
        // Throws ClassCastException if o is not an ExpressionItemFragment.
        ExpressionItemFragment fragment = (ExpressionItemFragment) o;
        return new ExpressionItemFragmentSubcomponent(appComponentImpl, new ExpressionItemModule(), fragment);
    }
}
