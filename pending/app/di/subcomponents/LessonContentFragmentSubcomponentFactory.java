package app.di.subcomponents;

import dagger.android.AndroidInjector;

import factories.LessonContentModule;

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
		return new LessonContentFragmentSubcomponentImpl(
				appComponentImpl,
				new LessonContentModule(),
				fragment
		);
	}
}
