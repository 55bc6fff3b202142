package app.di.subcomponents;

import app.di.factories.LanguageChooserModule;
import app.di.factories.LanguageChooserViewModelFactory;
import languagechooser.LanguageChooserPresenter;

import com.belriria.student.feature.dashboard.language_chooser.LanguageChooserFragment;

import dagger.android.AndroidInjector;

public final class LanguageChooserFragmentSubcomponent implements AndroidInjector {
  private final AppComponentImpl appComponentImpl;

  private final LanguageChooserFragment fragment;

  private final LanguageChooserModule languageChooserModule;

  private final LanguageChooserFragmentSubcomponent languageChooserFragmentSubcomponentImpl = this;

  public final LanguageChooserPresenter languageChooserPresenter;

  public LanguageChooserFragmentSubcomponent(AppComponentImpl appComponentImpl,
      LanguageChooserModule languageChooserModule, LanguageChooserFragment fragment) {
    this.appComponentImpl = appComponentImpl;
    this.fragment = fragment;
    this.languageChooserModule = languageChooserModule;
    languageChooserPresenter = new LanguageChooserPresenter(appComponentImpl.imageLoaderProvider, appComponentImpl.exceptionRecorderProvider, appComponentImpl.userRepositoryProvider, appComponentImpl.resourceProvider, appComponentImpl.dataStoreProvider, appComponentImpl.vibratorProvider, appComponentImpl.localeSelector);
  }

  @Override
  public void inject(Object instance) {
    injectLanguageChooserFragment((LanguageChooserFragment) instance);
  }

  private LanguageChooserFragment injectLanguageChooserFragment(LanguageChooserFragment instance) {
    instance.androidInjector = appComponentImpl.createActivityInjector();
    instance.emailClient = appComponentImpl.timeLoggerProvider.get();
    instance.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get();
    instance.viewModel = LanguageChooserViewModelFactory.provideLanguageChooserViewModel(languageChooserModule, fragment, languageChooserPresenter);
    return instance;
  }
}
