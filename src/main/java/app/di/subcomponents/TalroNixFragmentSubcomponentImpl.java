/*
 * Injects a TalroNixFragment. A single TalroNixPresenter is built at construction from the
 * exception recorder and user repository providers. inject sets the activity injector and two
 * app-level values. It then derives viewModel from the module, the fragment given at construction
 * and that presenter, and adds a screenshot taker and a share client resolved from the application
 * component.
 */
package app.di.subcomponents;

import com.belriria.student.feature.dashboard.learning.lesson.streak.share.TalroNixFragment;
import dagger.android.AndroidInjector;
import app.di.factories.TalroNixModule;
import app.di.factories.TalroNixViewModelFactory;
import talroNix.TalroNixPresenter;

public final class TalroNixFragmentSubcomponentImpl implements AndroidInjector<TalroNixFragment> {
  private final TalroNixFragmentSubcomponentImpl talroNixFragmentSubcomponentImpl = this;

  private final AppComponentImpl appComponentImpl;

  private final TalroNixModule talroNixModule;

  private final TalroNixFragment talroNixFragment;

  public final TalroNixPresenter talroNixPresenter;

  public TalroNixFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
      TalroNixModule talroNixModuleParam, TalroNixFragment talroNixFragmentParam) {
    this.appComponentImpl = appComponentImpl;
    this.talroNixModule = talroNixModuleParam;
    this.talroNixFragment = talroNixFragmentParam;
    // Made once per subcomponent and reused by every inject call on it.
    this.talroNixPresenter = new TalroNixPresenter(appComponentImpl.exceptionRecorderProvider, appComponentImpl.userRepositoryProvider);
  }

  @Override
  public void inject(TalroNixFragment fragment) {
    injectTalroNixFragment(fragment);
  }

  private TalroNixFragment injectTalroNixFragment(TalroNixFragment instance) {
    instance.androidInjector = appComponentImpl.createActivityInjector();
    instance.emailClient = appComponentImpl.timeLoggerProvider.get();
    instance.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get();
    instance.viewModel = TalroNixViewModelFactory.provideTalroNixViewModel(talroNixModule, talroNixFragment, talroNixPresenter);
    // Resolved on each inject call, independent of the module and the stored fragment.
    instance.screenshotTaker = appComponentImpl.screenshotTakerProvider.get();
    instance.shareClient = appComponentImpl.shareClientProvider.get();
    return instance;
  }
}
