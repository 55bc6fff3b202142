/*
 * Supplies a ConsentModeSettingsFragment with its dependencies. The constructor keeps the app
 * component, the module and the fragment, and prepares a provider that builds the consent settings
 * view model from app-level services. inject then copies shared app services into the fragment's
 * fields and hands the module, the stored fragment and that provider to
 * ConsentModeSettingsViewModelFactory to get the fragment's view model.
 */
package app.di.subcomponents;

import app.di.usersettings.UserSettingsRepository;
import consent.settings.ConsentModeSettingsViewModelImpl;

import dagger.android.AndroidInjector;

import app.di.factories.ConsentModeModule;
import app.di.factories.ConsentModeSettingsViewModelFactory;

import com.belriria.student.feature.dashboard.settings.consent_settings.ConsentModeSettingsFragment;

public final class ConsentModeSettingsFragmentSubcomponentImpl
		implements AndroidInjector {
	private final ConsentModeSettingsFragmentSubcomponentImpl consentModeSettingsFragmentSubcomponentImpl
			= this;
	private final AppComponentImpl appComponentImpl;
	private final ConsentModeModule consentModeSettingsModule;
	private final ConsentModeSettingsFragment consentModeSettingsFragment;
	
	public final javax.inject.Provider<ConsentModeSettingsViewModelImpl> consentModeSettingsPresenter;
	
	public ConsentModeSettingsFragmentSubcomponentImpl(
			AppComponentImpl appComponentImpl,
			ConsentModeModule consentModeSettingsModule,
			ConsentModeSettingsFragment consentModeSettingsFragment) {
		super();
		this.appComponentImpl = appComponentImpl;
		this.consentModeSettingsModule = consentModeSettingsModule;
		this.consentModeSettingsFragment = consentModeSettingsFragment;
		// Because this is a lambda, each get() builds a new view model and reads the three app
		// providers only at that moment, so nothing is created until the factory asks for it. The
		// cast requires the user settings factory to yield a UserSettingsRepository.
		consentModeSettingsPresenter = () -> new ConsentModeSettingsViewModelImpl(
				appComponentImpl.exceptionRecorderProvider.get(),
				appComponentImpl.userRepositoryProvider.get(),
				(UserSettingsRepository) appComponentImpl.userSettingsRepositoryFactory.get()
		);
	}
	
	@Override
	public void inject(Object instance) {
		ConsentModeSettingsFragment fragment
				= (ConsentModeSettingsFragment) instance;
		fragment.androidInjector = appComponentImpl.createActivityInjector();
		fragment.emailClient = appComponentImpl.timeLoggerProvider.get();
		fragment.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get();
		// The factory receives the fragment given to the constructor, not the instance argument,
		// so inject is expected to be called with that same fragment.
		fragment.viewModel
				= ConsentModeSettingsViewModelFactory
						.provideConsentModeSettingsViewModel(
								consentModeSettingsModule,
								consentModeSettingsFragment,
								consentModeSettingsPresenter
						);
	}
}
