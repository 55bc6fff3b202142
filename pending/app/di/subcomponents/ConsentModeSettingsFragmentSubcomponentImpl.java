package app.di.subcomponents;

import consentsettings.ConsentModeSettingsPresenter;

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
	
	public final ConsentModeSettingsPresenter consentModeSettingsPresenter;
	
	public ConsentModeSettingsFragmentSubcomponentImpl(
			AppComponentImpl appComponentImpl,
			ConsentModeModule consentModeSettingsModule,
			ConsentModeSettingsFragment consentModeSettingsFragment) {
		super();
		this.appComponentImpl = appComponentImpl;
		this.consentModeSettingsModule = consentModeSettingsModule;
		this.consentModeSettingsFragment = consentModeSettingsFragment;
		consentModeSettingsPresenter = new ConsentModeSettingsPresenter(
				appComponentImpl.exceptionRecorderProvider,
				appComponentImpl.userRepositoryProvider,
				appComponentImpl.userSettingsRepositoryProvider
		);
	}
	
	@Override
	public void inject(Object instance) {
		ConsentModeSettingsFragment fragment
				= (ConsentModeSettingsFragment) instance;
		fragment.androidInjector = appComponentImpl.createActivityInjector();
		fragment.errorHandler = appComponentImpl.errorHandlerProvider.get();
		fragment.navigator = appComponentImpl.navigatorProvider.get();
		fragment.viewModel
				= ConsentModeSettingsViewModelFactory
						.provideConsentModeSettingsViewModel(
								consentModeSettingsModule,
								consentModeSettingsFragment,
								consentModeSettingsPresenter
						);
	}
}
