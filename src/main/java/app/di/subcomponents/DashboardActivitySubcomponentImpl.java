/*
 * Wires a DashboardActivity. The constructor builds one PracticeFeedPresenter from app-level
 * providers. inject copies shared services into the activity, gets its view model from
 * DashboardViewModelFactory using the stored activity and that presenter, and sets the animation
 * runner.
 */
package app.di.subcomponents;

import dagger.android.AndroidInjector;

import app.dashboard.PracticeFeedPresenter;

import app.di.factories.DashboardViewModelFactory;

import com.belriria.student.feature.dashboard.DashboardActivity;

public final class DashboardActivitySubcomponentImpl
		implements AndroidInjector {
	private final DashboardActivitySubcomponentImpl dashboardActivitySubcomponentImpl
			= this;
	private final AppComponentImpl appComponentImpl;
	private final DashboardActivity dashboardActivity;
	
	public final PracticeFeedPresenter dashboardPresenter;
	
	public DashboardActivitySubcomponentImpl(
			AppComponentImpl appComponentImpl,
			DashboardActivity dashboardActivity) {
		super();
		this.appComponentImpl = appComponentImpl;
		this.dashboardActivity = dashboardActivity;
		// The presenter is created eagerly, once per subcomponent, and receives providers rather
		// than resolved objects, so it controls when each dependency is fetched. Repeated inject
		// calls reuse this same presenter.
		dashboardPresenter = new PracticeFeedPresenter(
				appComponentImpl.exceptionRecorderProvider,
				appComponentImpl.userRepositoryProvider,
				appComponentImpl.classroomRepositoryProvider,
				appComponentImpl.eventBusProvider,
				appComponentImpl.environmentProvider,
				appComponentImpl.vibratorProvider
		);
	}
	
	@Override
	public void inject(Object instance) {
		DashboardActivity activity = (DashboardActivity) instance;
		activity.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get();
		activity.emailClient = appComponentImpl.timeLoggerProvider.get();
		activity.viewModel
				= DashboardViewModelFactory.createDashboardViewModel(
						dashboardActivity,
						dashboardPresenter
				);
		activity.suspendedAnimationRunner = appComponentImpl.suspendedAnimationRunnerProvider.get();
	}
}
