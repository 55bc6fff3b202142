/*
 * create casts the object to LeaveReviewFragment, throwing ClassCastException otherwise. It
 * returns a new LeaveReviewFragmentSubcomponentImpl with the app component, a newly built
 * LeaveReviewModule and the fragment, so no module instance is shared between calls.
 */
package app.di.subcomponents;

import dagger.android.AndroidInjector;

import app.di.factories.LeaveReviewModule;

import com.belriria.student.feature.analytics.leave_review.LeaveReviewFragment;

public final class LeaveReviewFragmentSubcomponentFactory
		implements AndroidInjector.Factory {
	private final AppComponentImpl appComponentImpl;
	
	public LeaveReviewFragmentSubcomponentFactory(
			AppComponentImpl appComponentImpl) {
		super();
		this.appComponentImpl = appComponentImpl;
	}
	
	@Override
	public AndroidInjector create(Object instance) {
		LeaveReviewFragment fragment = (LeaveReviewFragment) instance;
		return new LeaveReviewFragmentSubcomponentImpl(
				appComponentImpl,
				new LeaveReviewModule(),
				fragment
		);
	}
}
