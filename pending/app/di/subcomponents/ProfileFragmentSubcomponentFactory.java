package app.di.subcomponents;

import dagger.android.AndroidInjector;

import factories.ProfileModule;
import factories.SharedFragmentModule;

import com.belriria.student.feature.dashboard.profile.ProfileFragment;

public final class ProfileFragmentSubcomponentFactory
		implements AndroidInjector.Factory {
	private final AppComponentImpl appComponentImpl;
	
	public ProfileFragmentSubcomponentFactory(
			AppComponentImpl appComponentImpl) {
		super();
		this.appComponentImpl = appComponentImpl;
	}
	
	@Override
	public AndroidInjector create(Object instance) {
		ProfileFragment fragment = (ProfileFragment) instance;
		return new ProfileFragmentSubcomponentImpl(
				appComponentImpl,
				new ProfileModule(),
				new SharedFragmentModule(),
				fragment
		);
	}
}
