package app.di.subcomponents;

import choicedialog.ChoiceViewModelProvider;
import com.belriria.student.feature.choice_dialog.ChoiceFragment;
import dagger.android.AndroidInjector;
import factories.ChoiceFragmentViewModelFactory;
import app.di.factories.ChoiceModule;

public final class ChoiceSubcomponentImpl implements AndroidInjector<ChoiceFragment> {

  private final AppComponentImpl appComponentImpl;

  private final ChoiceSubcomponentImpl choiceFragmentSubcomponentImpl = this;

  private final ChoiceModule choiceModule;

  private final ChoiceFragment fragmentInstance;

  public final ChoiceViewModelProvider viewModelFactory;

  public ChoiceSubcomponentImpl(AppComponentImpl appComponentImpl, ChoiceModule choiceModule,
      ChoiceFragment fragmentInstance) {
    this.appComponentImpl = appComponentImpl;
    this.choiceModule = choiceModule;
    this.fragmentInstance = fragmentInstance;

    viewModelFactory = new ChoiceViewModelProvider(
        appComponentImpl.exceptionRecorderProvider,
        appComponentImpl.userRepositoryProvider,
        appComponentImpl.userSettingsRepositoryProvider,
        appComponentImpl.expressionListStreamsProvider,
        appComponentImpl.choiceDialogPresenterProvider,
        appComponentImpl.authenticatorApiProvider,
        appComponentImpl.sessionStateProvider,
        appComponentImpl.exerciseSessionTrackerProvider);
  }

  @Override
  public void inject(ChoiceFragment instance) {
    instance.androidInjector = appComponentImpl.createActivityInjector();
    instance.emailClient = appComponentImpl.timeLoggerProvider.get();
    instance.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get();
    instance.viewModel = ChoiceFragmentViewModelFactory.provideChoiceViewModel(choiceModule, this.fragmentInstance, this.viewModelFactory);
  }
}
