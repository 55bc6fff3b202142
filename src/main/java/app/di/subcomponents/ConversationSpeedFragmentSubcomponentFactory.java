/*
 * create casts the incoming object to ConversationSpeedFragment, which throws ClassCastException
 * for any other type. It returns a new ConversationSpeedFragmentSubcomponentImpl bound to the
 * shared app component and that fragment, so each call yields its own subcomponent.
 */
package app.di.subcomponents;

import dagger.android.AndroidInjector;

import com.belriria.student.feature.dashboard.learning.lesson.lesson_menu.conversation_speed.ConversationSpeedFragment;

public final class ConversationSpeedFragmentSubcomponentFactory
		implements AndroidInjector.Factory {
	private final AppComponentImpl appComponentImpl;
	
	public ConversationSpeedFragmentSubcomponentFactory(
			AppComponentImpl appComponentImpl) {
		super();
		this.appComponentImpl = appComponentImpl;
	}
	
	@Override
	public AndroidInjector create(Object instance) {
		ConversationSpeedFragment fragment = (ConversationSpeedFragment) instance;
		return new ConversationSpeedFragmentSubcomponentImpl(
				appComponentImpl,
				fragment
		);
	}
}
