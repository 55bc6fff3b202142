/*
 * Turns a seed object into an injector for one ExpressionListFragment. Each call gets its own new
 * ExpressionListModule alongside the shared app component.
 */
package app.di.subcomponents;

import dagger.android.AndroidInjector;

import app.di.factories.ExpressionListModule;

import com.belriria.student.feature.dashboard.practice.expression_list.ExpressionListFragment;

public final class ExpressionListSubcomponentBuilder implements AndroidInjector.Factory {
  private final AppComponentImpl appComponentImpl;

  public ExpressionListSubcomponentBuilder(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public final AndroidInjector create(Object seedInstance) {
    // A seed that is not an ExpressionListFragment throws ClassCastException at this cast.
    return new ExpressionListFragmentSubcomponent(appComponentImpl, new ExpressionListModule(), (ExpressionListFragment) seedInstance);
  }
}
