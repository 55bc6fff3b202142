/*
 * Produces a new ExpressionListActivitySubcomponent for each activity given to create, bound to
 * the shared appComponentImpl; no module object is passed for this screen.
 */
package app.di.subcomponents;

import com.belriria.student.feature.dashboard.practice.expression_list.parent.ExpressionListActivity;

import dagger.android.AndroidInjector;

public final class ExpressionListActivitySubcomponentFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponentImpl;

    public ExpressionListActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public final AndroidInjector create(Object o) {
        // A non-ExpressionListActivity argument throws ClassCastException.
        ExpressionListActivity activity = (ExpressionListActivity) o;
        return new ExpressionListActivitySubcomponent(appComponentImpl, activity);
    }
}
