/*
 * create casts the object to SoltaTixFragment, throwing ClassCastException for any other type. It
 * returns a new SoltaTixFragmentSubcomponentImpl bound to the app component and that fragment, one
 * per call.
 */
package app.di.subcomponents;

import dagger.android.AndroidInjector;

import com.belriria.student.feature.dashboard.learning.lesson.lesson_menu.conversation_guide.SoltaTixFragment;

public final class SoltaTixFragmentSubcomponentFactory
		implements AndroidInjector.Factory {
	private final AppComponentImpl appComponentImpl;
	
	public SoltaTixFragmentSubcomponentFactory(
			AppComponentImpl appComponentImpl) {
		super();
		this.appComponentImpl = appComponentImpl;
	}
	
	@Override
	public AndroidInjector create(Object instance) {
		SoltaTixFragment fragment = (SoltaTixFragment) instance;
		return new SoltaTixFragmentSubcomponentImpl(
				appComponentImpl,
				fragment
		);
	}
}
