/*
 * Wires a SoltaTixFragment. The constructor prepares a provider that builds SoltaTixViewModelImpl
 * from the exception recorder and the user repository. inject copies shared services into the
 * fragment, then SoltaTixViewModelFactory turns the stored fragment and that provider into its
 * view model.
 */
package app.di.subcomponents;

import app.soltatix.SoltaTixViewModelImpl;
import javax.inject.Provider;

import dagger.android.AndroidInjector;

import app.di.factories.SoltaTixViewModelFactory;

import com.belriria.student.feature.dashboard.learning.lesson.lesson_menu.conversation_guide.SoltaTixFragment;

public final class SoltaTixFragmentSubcomponentImpl
		implements AndroidInjector {
	private final SoltaTixFragmentSubcomponentImpl soltaTixFragmentSubcomponentImpl
			= this;
	private final AppComponentImpl appComponentImpl;
	private final SoltaTixFragment soltaTixFragment;
	
	public final Provider<SoltaTixViewModelImpl> soltaTixPresenter;
	
	public SoltaTixFragmentSubcomponentImpl(
			AppComponentImpl appComponentImpl,
			SoltaTixFragment soltaTixFragment) {
		super();
		this.appComponentImpl = appComponentImpl;
		this.soltaTixFragment = soltaTixFragment;
		// Because this is a lambda, each get() makes a new view model and reads both app providers
		// only then.
		soltaTixPresenter = () -> new SoltaTixViewModelImpl(
				appComponentImpl.exceptionRecorderProvider.get(),
				appComponentImpl.userRepositoryProvider.get()
		);
	}
	
	@Override
	public void inject(Object instance) {
		SoltaTixFragment fragment = (SoltaTixFragment) instance;
		fragment.androidInjector = appComponentImpl.createActivityInjector();
		fragment.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get();
		fragment.emailClient = appComponentImpl.timeLoggerProvider.get();
		// The stored fragment, not the instance argument, goes to the factory, so inject expects
		// the fragment this subcomponent was created for.
		fragment.viewModel
				= SoltaTixViewModelFactory
						.createSoltaTixViewModel(
								soltaTixFragment,
								soltaTixPresenter
						);
	}
}
