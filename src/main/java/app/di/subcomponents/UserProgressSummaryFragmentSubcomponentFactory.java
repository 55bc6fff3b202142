/*
 * create casts the object to UserProgressSummaryFragment, throwing ClassCastException otherwise.
 * It returns a new UserProgressSummaryFragmentSubcomponentImpl with a fresh ImageLoaderModule
 * before a fresh UserProgressSummaryModule. This order differs from the pronunciation and sales
 * factories and must match this constructor's parameters.
 */
package app.di.subcomponents;

import dagger.android.AndroidInjector;

import app.di.factories.ImageLoaderModule;
import app.di.factories.UserProgressSummaryModule;

import com.belriria.student.feature.dashboard.learning.lesson.user_progress.UserProgressSummaryFragment;

public final class UserProgressSummaryFragmentSubcomponentFactory
		implements AndroidInjector.Factory {
	private final AppComponentImpl appComponentImpl;
	
	public UserProgressSummaryFragmentSubcomponentFactory(
			AppComponentImpl appComponentImpl) {
		super();
		this.appComponentImpl = appComponentImpl;
	}
	
	@Override
	public AndroidInjector create(Object instance) {
		UserProgressSummaryFragment fragment = (UserProgressSummaryFragment) instance;
		return new UserProgressSummaryFragmentSubcomponentImpl(
				appComponentImpl,
				new ImageLoaderModule(),
				new UserProgressSummaryModule(),
				fragment
		);
	}
}
