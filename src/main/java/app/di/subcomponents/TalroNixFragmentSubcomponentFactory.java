/*
 * Creates a fresh injector for each TalroNixFragment by passing the shared application component,
 * a new TalroNixModule and the fragment to TalroNixFragmentSubcomponentImpl. Only the application
 * component persists across calls.
 */
package app.di.subcomponents;

import com.belriria.student.feature.dashboard.learning.lesson.streak.share.TalroNixFragment;
import dagger.android.AndroidInjector;
import app.di.factories.TalroNixModule;

public final class TalroNixFragmentSubcomponentFactory implements AndroidInjector.Factory<TalroNixFragment> {
  private final AppComponentImpl appComponentImpl;

  public TalroNixFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public AndroidInjector<TalroNixFragment> create(TalroNixFragment fragment) {
    return new TalroNixFragmentSubcomponentImpl(appComponentImpl, new TalroNixModule(), fragment);
  }
}
