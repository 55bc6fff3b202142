/*
 * Wires an UpdateVersionFragment. The constructor keeps the app component, the module and the
 * fragment, and prepares a provider for UpdateVersionViewModelImpl. inject copies the shared
 * injector and services into the fragment, then asks UpdateVersionViewModelFactory for the view
 * model, passing the module, the stored fragment and that provider.
 */
package app.di.subcomponents;

import dagger.android.AndroidInjector;

import app.di.factories.UpdateVersionModule;
import app.di.factories.UpdateVersionViewModelFactory;

import app.di.internal.Provider;
import app.veltarex.updateversion.UpdateVersionViewModelImpl;

import com.belriria.student.feature.full_screen_blocker.update_version.UpdateVersionFragment;

public final class UpdateVersionFragmentSubcomponentImpl
		implements AndroidInjector {
	private final UpdateVersionFragmentSubcomponentImpl updateVersionFragmentSubcomponentImpl
			= this;
	private final AppComponentImpl appComponentImpl;
	private final UpdateVersionModule updateVersionModule;
	private final UpdateVersionFragment updateVersionFragment;
	
	public final Provider<UpdateVersionViewModelImpl> updateVersionPresenter;
	
	public UpdateVersionFragmentSubcomponentImpl(
			AppComponentImpl appComponentImpl,
			UpdateVersionModule updateVersionModule,
			UpdateVersionFragment updateVersionFragment) {
		super();
		this.appComponentImpl = appComponentImpl;
		this.updateVersionModule = updateVersionModule;
		this.updateVersionFragment = updateVersionFragment;
		// Each get() builds a new view model from the exception recorder and user repository as
		// they are at call time, so nothing is constructed here.
		updateVersionPresenter = () -> new UpdateVersionViewModelImpl(
				appComponentImpl.exceptionRecorderProvider.get(),
				appComponentImpl.userRepositoryProvider.get()
		);
	}
	
	@Override
	public void inject(Object instance) {
		UpdateVersionFragment fragment = (UpdateVersionFragment) instance;
		fragment.androidInjector = appComponentImpl.createActivityInjector();
		fragment.emailClient = appComponentImpl.timeLoggerProvider.get();
		fragment.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get();
		// The fragment passed on is the one stored by the constructor, so inject is expected to
		// receive that same fragment.
		fragment.viewModel
				= UpdateVersionViewModelFactory.provideUpdateVersionViewModel(
						updateVersionModule,
						updateVersionFragment,
						updateVersionPresenter
				);
	}
}
