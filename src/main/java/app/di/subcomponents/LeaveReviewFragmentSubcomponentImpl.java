/*
 * Wires a LeaveReviewFragment. The constructor keeps the app component, the module and the
 * fragment, and prepares a provider for the review view model. inject copies shared services into
 * the fragment, gets its view model from LeaveReviewViewModelFactory using the stored fragment,
 * and gives it a Play Core review manager.
 */
package app.di.subcomponents;

import dagger.android.AndroidInjector;

import app.di.factories.LeaveReviewModule;
import app.di.factories.LeaveReviewViewModelFactory;

import app.di.internal.Provider;
import com.belriria.student.feature.analytics.leave_review.LeaveReviewViewModelImpl;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.belriria.student.feature.analytics.leave_review.LeaveReviewFragment;

public final class LeaveReviewFragmentSubcomponentImpl
		implements AndroidInjector {
	private final LeaveReviewFragmentSubcomponentImpl leaveReviewFragmentSubcomponentImpl
			= this;
	private final AppComponentImpl appComponentImpl;
	private final LeaveReviewModule leaveReviewModule;
	private final LeaveReviewFragment leaveReviewFragment;
	
	public final Provider<LeaveReviewViewModelImpl> leaveReviewPresenter;
	
	public LeaveReviewFragmentSubcomponentImpl(
			AppComponentImpl appComponentImpl,
			LeaveReviewModule leaveReviewModule,
			LeaveReviewFragment leaveReviewFragment) {
		super();
		this.appComponentImpl = appComponentImpl;
		this.leaveReviewModule = leaveReviewModule;
		this.leaveReviewFragment = leaveReviewFragment;
		// Each get() builds a new LeaveReviewViewModelImpl from the current exception recorder and
		// user repository, so creation waits until the factory calls it.
		leaveReviewPresenter = () -> new LeaveReviewViewModelImpl(
				appComponentImpl.exceptionRecorderProvider.get(),
				appComponentImpl.userRepositoryProvider.get()
		);
	}
	
	@Override
	public void inject(Object instance) {
		LeaveReviewFragment fragment = (LeaveReviewFragment) instance;
		fragment.androidInjector = appComponentImpl.createActivityInjector();
		fragment.emailClient = appComponentImpl.timeLoggerProvider.get();
		fragment.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get();
		fragment.viewModel
				= LeaveReviewViewModelFactory.leaveReviewViewModel(
						leaveReviewModule,
						leaveReviewFragment,
						leaveReviewPresenter
				);
		// The manager is built from the application context rather than the fragment, and a new
		// one is created on each inject.
		fragment.reviewManager = ReviewManagerFactory.create(appComponentImpl.application);
	}
}
