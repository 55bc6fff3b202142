package app.di.subcomponents;

import dagger.android.AndroidInjector;

import app.di.factories.UpdateVersionModule;
import app.di.factories.UpdateVersionViewModelFactory;

import updateversion.UpdateVersionPresenter;

import com.belriria.student.feature.full_screen_blocker.update_version.UpdateVersionFragment;

public final class UpdateVersionFragmentSubcomponentImpl
		implements AndroidInjector {
	private final UpdateVersionFragmentSubcomponentImpl updateVersionFragmentSubcomponentImpl
			= this;
	private final AppComponentImpl appComponentImpl;
	private final UpdateVersionModule updateVersionModule;
	private final UpdateVersionFragment updateVersionFragment;
	
	public final UpdateVersionPresenter updateVersionPresenter;
	
	public UpdateVersionFragmentSubcomponentImpl(
			AppComponentImpl appComponentImpl,
			UpdateVersionModule updateVersionModule,
			UpdateVersionFragment updateVersionFragment) {
		super();
		this.appComponentImpl = appComponentImpl;
		this.updateVersionModule = updateVersionModule;
		this.updateVersionFragment = updateVersionFragment;
		updateVersionPresenter = new UpdateVersionPresenter(
				appComponentImpl.exceptionRecorderProvider,
				appComponentImpl.userRepositoryProvider
		);
	}
	
	@Override
	public void inject(Object instance) {
		UpdateVersionFragment fragment = (UpdateVersionFragment) instance;
		fragment.androidInjector = appComponentImpl.createActivityInjector();
		fragment.errorHandler = appComponentImpl.errorHandlerProvider.get();
		fragment.navigator = appComponentImpl.navigatorProvider.get();
		fragment.viewModel
				= UpdateVersionViewModelFactory.provideUpdateVersionViewModel(
						updateVersionModule,
						updateVersionFragment,
						updateVersionPresenter
				);
	}
}
