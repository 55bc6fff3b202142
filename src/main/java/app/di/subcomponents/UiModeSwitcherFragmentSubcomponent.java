/*
 * Injects a UiModeSwitcherFragment's viewModel. The constructor eagerly builds one
 * UiModeSwitcherPresenter from three unresolved app providers. inject hands that presenter, the
 * UiModeSwitcherModule and the fragment captured at construction to
 * UiModeSwitcherViewModelProvider. Repeated inject calls on one subcomponent reuse the same
 * presenter.
 */
package app.di.subcomponents;

import app.di.factories.UiModeSwitcherModule;
import app.di.factories.UiModeSwitcherViewModelProvider;
import uimode.UiModeSwitcherPresenter;

import com.belriria.student.feature.dashboard.settings.ui_mode_switcher.UiModeSwitcherFragment;

import dagger.android.AndroidInjector;

public final class UiModeSwitcherFragmentSubcomponent implements AndroidInjector {
  private final AppComponentImpl appComponentImpl;

  private final UiModeSwitcherFragment fragment;

  private final UiModeSwitcherModule uiModeSwitcherModule;

  private final UiModeSwitcherFragmentSubcomponent uiModeSwitcherFragmentSubcomponentImpl = this;

  public final UiModeSwitcherPresenter uiModeSwitcherPresenter;

  public UiModeSwitcherFragmentSubcomponent(AppComponentImpl appComponentImpl,
      UiModeSwitcherModule uiModeSwitcherModule, UiModeSwitcherFragment fragment) {
    this.appComponentImpl = appComponentImpl;
    this.fragment = fragment;
    this.uiModeSwitcherModule = uiModeSwitcherModule;
    // The providers go in as providers, so get() is not called on them at this point.
    uiModeSwitcherPresenter = new UiModeSwitcherPresenter(appComponentImpl.exceptionRecorderProvider, appComponentImpl.userRepositoryProvider, appComponentImpl.uiModeSwitcherProvider);
  }

  @Override
  public void inject(Object instance) {
    // The cast throws ClassCastException if the argument is not a UiModeSwitcherFragment.
    injectUiModeSwitcherFragment((UiModeSwitcherFragment) instance);
  }

  private UiModeSwitcherFragment injectUiModeSwitcherFragment(UiModeSwitcherFragment instance) {
    instance.androidInjector = appComponentImpl.createActivityInjector();
    instance.emailClient = appComponentImpl.timeLoggerProvider.get();
    instance.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get();
    // This uses the fragment stored at construction, so inject must receive that same fragment.
    instance.viewModel = UiModeSwitcherViewModelProvider.provideViewModel(uiModeSwitcherModule, fragment, uiModeSwitcherPresenter);
    return instance;
  }
}
