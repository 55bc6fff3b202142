/*
 * Creates the injector for a DragAndDropFragment by combining the shared application component, a
 * new DragAndDropModule and the fragment into a DragAndDropFragmentSubcomponent. Each create call
 * yields a separate subcomponent and module.
 */
package app.di.subcomponents;

import com.belriria.student.feature.dashboard.learning.exercise.drag_and_drop.DragAndDropFragment;
import dagger.android.AndroidInjector;
import app.di.factories.DragAndDropModule;

public final class DragAndDropFragmentSubcomponentFactory implements AndroidInjector.Factory<DragAndDropFragment> {
  private final AppComponentImpl appComponentImpl;

  public DragAndDropFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public AndroidInjector<DragAndDropFragment> create(DragAndDropFragment fragment) {
    return new DragAndDropFragmentSubcomponent(appComponentImpl, new DragAndDropModule(), fragment);
  }
}
