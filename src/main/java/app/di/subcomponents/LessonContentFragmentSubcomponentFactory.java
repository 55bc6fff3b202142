/*
 * create casts the object to LessonContentFragment, throwing ClassCastException otherwise. It
 * returns a new LessonContentFragmentSubcomponent built from the app component, a new
 * BillingModule and the fragment, so every call gets its own module instance.
 */
package app.di.subcomponents;

import dagger.android.AndroidInjector;

import app.di.factories.BillingModule;

import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonContentFragment;

public final class LessonContentFragmentSubcomponentFactory
		implements AndroidInjector.Factory {
	private final AppComponentImpl appComponentImpl;
	
	public LessonContentFragmentSubcomponentFactory(
			AppComponentImpl appComponentImpl) {
		super();
		this.appComponentImpl = appComponentImpl;
	}
	
	@Override
	public AndroidInjector create(Object instance) {
		LessonContentFragment fragment = (LessonContentFragment) instance;
		return new LessonContentFragmentSubcomponent(
				appComponentImpl,
				new BillingModule(),
				fragment
		);
	}
}
