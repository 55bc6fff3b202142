package app.di.subcomponents;

import soltatix.SoltaTixPresenter;

import dagger.android.AndroidInjector;

import app.di.factories.SoltaTixViewModelFactory;

import com.belriria.student.feature.dashboard.learning.lesson.lesson_menu.conversation_guide.SoltaTixFragment;

public final class SoltaTixFragmentSubcomponentImpl
		implements AndroidInjector {
	private final SoltaTixFragmentSubcomponentImpl soltaTixFragmentSubcomponentImpl
			= this;
	private final AppComponentImpl appComponentImpl;
	private final SoltaTixFragment soltaTixFragment;
	
	public final SoltaTixPresenter soltaTixPresenter;
	
	public SoltaTixFragmentSubcomponentImpl(
			AppComponentImpl appComponentImpl,
			SoltaTixFragment soltaTixFragment) {
		super();
		this.appComponentImpl = appComponentImpl;
		this.soltaTixFragment = soltaTixFragment;
		soltaTixPresenter = new SoltaTixPresenter(
				appComponentImpl.exceptionRecorderProvider,
				appComponentImpl.userRepositoryProvider
		);
	}
	
	@Override
	public void inject(Object instance) {
		SoltaTixFragment fragment = (SoltaTixFragment) instance;
		fragment.androidInjector = appComponentImpl.createActivityInjector();
		fragment.errorHandler = appComponentImpl.errorHandlerProvider.get();
		fragment.navigator = appComponentImpl.navigatorProvider.get();
		fragment.viewModel
				= SoltaTixViewModelFactory
						.createSoltaTixViewModel(
								soltaTixFragment,
								soltaTixPresenter
						);
	}
}
