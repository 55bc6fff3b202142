/*
 * Injects a LanguageChooserFragment's viewModel. The constructor stores a Provider lambda that
 * assembles a LanguageChooserViewModelImpl from app-level dependencies on each get(). inject
 * passes that lambda, the module and the fragment captured at construction to
 * LanguageChooserViewModelFactory.
 */
package app.di.subcomponents;

import app.di.factories.LanguageChooserModule;
import app.di.factories.LanguageChooserViewModelFactory;
import app.di.internal.Provider;
import com.belriria.student.feature.dashboard.language_chooser.LanguageChooserViewModelImpl;
import resources.ResourceProvider;

import com.belriria.student.feature.dashboard.language_chooser.LanguageChooserFragment;

import dagger.android.AndroidInjector;

public final class LanguageChooserFragmentSubcomponent implements AndroidInjector {
  private final AppComponentImpl appComponentImpl;

  private final LanguageChooserFragment fragment;

  private final LanguageChooserModule languageChooserModule;

  private final LanguageChooserFragmentSubcomponent languageChooserFragmentSubcomponentImpl = this;

  public final Provider<LanguageChooserViewModelImpl> languageChooserPresenter;

  public LanguageChooserFragmentSubcomponent(AppComponentImpl appComponentImpl,
      LanguageChooserModule languageChooserModule, LanguageChooserFragment fragment) {
    this.appComponentImpl = appComponentImpl;
    this.fragment = fragment;
    this.languageChooserModule = languageChooserModule;
    // localeFactory is passed as it is, while the other app dependencies are resolved with get().
    // A new ResourceProvider, combining the application with the current activityTrackerProvider
    // value, is built on every call, so each view model gets its own.
    languageChooserPresenter = () -> new LanguageChooserViewModelImpl(appComponentImpl.imageLoader.get(), appComponentImpl.exceptionRecorderProvider.get(), appComponentImpl.userRepositoryProvider.get(), appComponentImpl.localeFactory, appComponentImpl.dataStoreProvider.get(), appComponentImpl.vibratorProvider.get(), new ResourceProvider(appComponentImpl.application, appComponentImpl.activityTrackerProvider.get()));
  }

  @Override
  public void inject(Object instance) {
    // The cast throws ClassCastException if the argument is not a LanguageChooserFragment.
    injectLanguageChooserFragment((LanguageChooserFragment) instance);
  }

  private LanguageChooserFragment injectLanguageChooserFragment(LanguageChooserFragment instance) {
    instance.androidInjector = appComponentImpl.createActivityInjector();
    instance.emailClient = appComponentImpl.timeLoggerProvider.get();
    instance.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get();
    // This uses the stored fragment rather than instance, so both must be the same object.
    instance.viewModel = LanguageChooserViewModelFactory.provideLanguageChooserViewModel(languageChooserModule, fragment, languageChooserPresenter);
    return instance;
  }
}
