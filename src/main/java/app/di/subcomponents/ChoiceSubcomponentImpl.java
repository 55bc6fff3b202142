/*
 * Injects a ChoiceFragment with app-wide services and its view model. The constructor records the
 * app component, module and fragment, and wraps a view model lambda in a ViewModelFactoryWrapper.
 * inject then copies provider values into the fragment's fields and asks a ViewModelProvider bound
 * to the stored fragment for ChoiceViewModelImpl.
 */
package app.di.subcomponents;

import com.belriria.student.feature.choice_dialog.ChoiceFragment;
import dagger.android.AndroidInjector;
import androidx.lifecycle.ViewModelProvider;
import app.di.factories.ViewModelFactoryWrapper;
import app.di.usersettings.UserSettingsRepository;
import com.belriria.student.feature.choice_dialog.ChoiceViewModelImpl;
import app.di.factories.ChoiceModule;

public final class ChoiceSubcomponentImpl implements AndroidInjector<ChoiceFragment> {

  private final AppComponentImpl appComponentImpl;

  private final ChoiceSubcomponentImpl choiceFragmentSubcomponentImpl = this;

  private final ChoiceModule choiceModule;

  private final ChoiceFragment fragmentInstance;

  /**
   * Its lambda reads each dependency from the app component's providers only when it runs, so each
   * view model it builds gets the values current at that moment.
   */
  public final ViewModelFactoryWrapper<ChoiceViewModelImpl> viewModelFactory;

  public ChoiceSubcomponentImpl(AppComponentImpl appComponentImpl, ChoiceModule choiceModule,
      ChoiceFragment fragmentInstance) {
    this.appComponentImpl = appComponentImpl;
    this.choiceModule = choiceModule;
    this.fragmentInstance = fragmentInstance;

    // srServicePackageName: the Google app, which serves the speech recognition
    viewModelFactory = new ViewModelFactoryWrapper<>(() -> new ChoiceViewModelImpl(
        appComponentImpl.exceptionRecorderProvider.get(),
        appComponentImpl.userRepositoryProvider.get(),
        (UserSettingsRepository) appComponentImpl.userSettingsRepositoryFactory.get(),
        appComponentImpl.expressionListStreamsProvider.get(),
        "com.google.android.googlequicksearchbox",
        appComponentImpl.authenticatorApiProvider.get(),
        appComponentImpl.streakWidgetRefreshSchedulerProvider.get(),
        appComponentImpl.streakCountDownSchedulerProvider.get()));
  }

  @Override
  public void inject(ChoiceFragment instance) {
    instance.androidInjector = appComponentImpl.createActivityInjector();
    instance.emailClient = appComponentImpl.timeLoggerProvider.get();
    instance.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get();
    // This is bound to the fragment kept from the constructor, not the argument; dagger.android
    // passes the same fragment to create and inject. ViewModelProvider returns the view model
    // already held in that fragment's store and calls the factory only when none exists, so
    // repeated inject calls on one fragment reuse the first ChoiceViewModelImpl.
    instance.viewModel = new ViewModelProvider(this.fragmentInstance, this.viewModelFactory).get(ChoiceViewModelImpl.class);
  }
}
