package app.di.subcomponents;

import dagger.android.AndroidInjector;

import app.di.factories.LeaveReviewModule;
import app.di.factories.LeaveReviewViewModelFactory;

import leavereview.LeaveReviewPresenter;

import com.belriria.student.feature.analytics.leave_review.LeaveReviewFragment;

public final class LeaveReviewFragmentSubcomponentImpl
		implements AndroidInjector {
	private final LeaveReviewFragmentSubcomponentImpl leaveReviewFragmentSubcomponentImpl
			= this;
	private final AppComponentImpl appComponentImpl;
	private final LeaveReviewModule leaveReviewModule;
	private final LeaveReviewFragment leaveReviewFragment;
	
	public final LeaveReviewPresenter leaveReviewPresenter;
	
	public LeaveReviewFragmentSubcomponentImpl(
			AppComponentImpl appComponentImpl,
			LeaveReviewModule leaveReviewModule,
			LeaveReviewFragment leaveReviewFragment) {
		super();
		this.appComponentImpl = appComponentImpl;
		this.leaveReviewModule = leaveReviewModule;
		this.leaveReviewFragment = leaveReviewFragment;
		leaveReviewPresenter = new LeaveReviewPresenter(
				appComponentImpl.exceptionRecorderProvider,
				appComponentImpl.userRepositoryProvider,
				appComponentImpl.dataStoreProvider
		);
	}
	
	@Override
	public void inject(Object instance) {
		LeaveReviewFragment fragment = (LeaveReviewFragment) instance;
		fragment.androidInjector = appComponentImpl.createActivityInjector();
		fragment.errorHandler = appComponentImpl.errorHandlerProvider.get();
		fragment.navigator = appComponentImpl.navigatorProvider.get();
		fragment.viewModel
				= LeaveReviewViewModelFactory.leaveReviewViewModel(
						leaveReviewModule,
						leaveReviewFragment,
						leaveReviewPresenter
				);
		fragment.reviewManager = appComponentImpl.reviewManagerProvider.get();
	}
}
