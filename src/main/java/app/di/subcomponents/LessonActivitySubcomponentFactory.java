/*
 * create casts the object to LessonActivity, throwing ClassCastException for any other type. It
 * returns a fresh LessonActivitySubcomponentImpl holding the app component and that activity.
 */
package app.di.subcomponents;

import dagger.android.AndroidInjector;

import com.belriria.student.feature.dashboard.learning.lesson.LessonActivity;

public final class LessonActivitySubcomponentFactory
		implements AndroidInjector.Factory {
	private final AppComponentImpl appComponentImpl;
	
	public LessonActivitySubcomponentFactory(
			AppComponentImpl appComponentImpl) {
		super();
		this.appComponentImpl = appComponentImpl;
	}
	
	@Override
	public AndroidInjector create(Object instance) {
		LessonActivity activity = (LessonActivity) instance;
		return new LessonActivitySubcomponentImpl(
				appComponentImpl,
				activity
		);
	}
}
