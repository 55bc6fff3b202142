/*
 * create casts the given object to DashboardActivity, failing with ClassCastException otherwise.
 * It wraps the activity and the app component in a new DashboardActivitySubcomponentImpl, one per
 * call.
 */
package app.di.subcomponents;

import dagger.android.AndroidInjector;

import com.belriria.student.feature.dashboard.DashboardActivity;

public final class DashboardActivitySubcomponentFactory
		implements AndroidInjector.Factory {
	private final AppComponentImpl appComponentImpl;
	
	public DashboardActivitySubcomponentFactory(
			AppComponentImpl appComponentImpl) {
		super();
		this.appComponentImpl = appComponentImpl;
	}
	
	@Override
	public AndroidInjector create(Object instance) {
		DashboardActivity activity = (DashboardActivity) instance;
		return new DashboardActivitySubcomponentImpl(
				appComponentImpl,
				activity
		);
	}
}
