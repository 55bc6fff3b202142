package app.di.subcomponents;

import conversationspeed.ConversationSpeedPresenter;

import dagger.android.AndroidInjector;

import app.di.factories.ConversationSpeedViewModelFactory;

import com.belriria.student.feature.dashboard.learning.lesson.lesson_menu.conversation_speed.ConversationSpeedFragment;

public final class ConversationSpeedFragmentSubcomponentImpl
		implements AndroidInjector {
	private final ConversationSpeedFragmentSubcomponentImpl conversationSpeedFragmentSubcomponentImpl
			= this;
	private final AppComponentImpl appComponentImpl;
	private final ConversationSpeedFragment conversationSpeedFragment;
	
	public final ConversationSpeedPresenter conversationSpeedPresenter;
	
	public ConversationSpeedFragmentSubcomponentImpl(
			AppComponentImpl appComponentImpl,
			ConversationSpeedFragment conversationSpeedFragment) {
		super();
		this.appComponentImpl = appComponentImpl;
		this.conversationSpeedFragment = conversationSpeedFragment;
		conversationSpeedPresenter = new ConversationSpeedPresenter(
				appComponentImpl.exceptionRecorderProvider,
				appComponentImpl.userRepositoryProvider,
				appComponentImpl.appSettingsRepositoryProvider,
				appComponentImpl.conversationSettingsProvider,
				appComponentImpl.audioPlayerProvider,
				appComponentImpl.chatbotAnswerRepositoryProvider
		);
	}
	
	@Override
	public void inject(Object instance) {
		ConversationSpeedFragment fragment = (ConversationSpeedFragment) instance;
		fragment.androidInjector = appComponentImpl.createActivityInjector();
		fragment.errorHandler = appComponentImpl.errorHandlerProvider.get();
		fragment.navigator = appComponentImpl.navigatorProvider.get();
		fragment.viewModel
				= ConversationSpeedViewModelFactory
						.createConversationSpeedViewModel(
								conversationSpeedFragment,
								conversationSpeedPresenter
						);
	}
}
