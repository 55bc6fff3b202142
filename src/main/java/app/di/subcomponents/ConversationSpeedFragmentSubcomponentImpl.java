/*
 * Wires a ConversationSpeedFragment. The constructor builds a resource-manager provider and a
 * view-model provider from app-level services. inject fills the fragment's shared service fields,
 * then asks ConversationSpeedViewModelFactory for the view model, passing the stored fragment and
 * that provider.
 */
package app.di.subcomponents;

import app.conversation.speed.ConversationSpeedViewModelImpl;
import app.di.factories.ResourceManagerProvider;

import dagger.android.AndroidInjector;

import app.di.factories.ConversationSpeedViewModelFactory;

import com.belriria.student.feature.dashboard.learning.lesson.lesson_menu.conversation_speed.ConversationSpeedFragment;

public final class ConversationSpeedFragmentSubcomponentImpl
		implements AndroidInjector {
	private final ConversationSpeedFragmentSubcomponentImpl conversationSpeedFragmentSubcomponentImpl
			= this;
	private final AppComponentImpl appComponentImpl;
	private final ConversationSpeedFragment conversationSpeedFragment;
	
	public final javax.inject.Provider<ConversationSpeedViewModelImpl> conversationSpeedPresenter;
	
	public ConversationSpeedFragmentSubcomponentImpl(
			AppComponentImpl appComponentImpl,
			ConversationSpeedFragment conversationSpeedFragment) {
		super();
		this.appComponentImpl = appComponentImpl;
		this.conversationSpeedFragment = conversationSpeedFragment;
		// The application and the activity tracker are passed as lambdas, so they are read when
		// resourceProvider.get() runs rather than when this constructor runs. One
		// ResourceManagerProvider serves every view model the lambda below builds.
		ResourceManagerProvider resourceProvider = new ResourceManagerProvider(appComponentImpl.appModule, () -> appComponentImpl.application, () -> appComponentImpl.activityTrackerProvider.get());
		// Every get() creates a new view model with six dependencies pulled at that moment,
		// including the result of resourceProvider.get().
		conversationSpeedPresenter = () -> new ConversationSpeedViewModelImpl(
				appComponentImpl.exceptionRecorderProvider.get(),
				appComponentImpl.userRepositoryProvider.get(),
				appComponentImpl.imageLoader.get(),
				appComponentImpl.textToSpeechAdapterProvider.get(),
				appComponentImpl.audioPlayerProvider.get(),
				resourceProvider.get()
		);
	}
	
	@Override
	public void inject(Object instance) {
		ConversationSpeedFragment fragment = (ConversationSpeedFragment) instance;
		fragment.androidInjector = appComponentImpl.createActivityInjector();
		fragment.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get();
		fragment.emailClient = appComponentImpl.timeLoggerProvider.get();
		fragment.viewModel
				= ConversationSpeedViewModelFactory
						.createConversationSpeedViewModel(
								conversationSpeedFragment,
								conversationSpeedPresenter
						);
	}
}
