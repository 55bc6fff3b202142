/*
 * create casts the object to WelcomeFragment, throwing ClassCastException for other types. It
 * returns a new WelcomeFragmentSubcomponent from the app component, a newly built
 * WelcomeFragmentModule and the fragment, one per call.
 */
package app.di.subcomponents;

import dagger.android.AndroidInjector;

import app.di.factories.WelcomeFragmentModule;

import com.belriria.student.feature.onboarding.welcome.WelcomeFragment;

public final class WelcomeFragmentSubcomponentFactory
		implements AndroidInjector.Factory {
	private final AppComponentImpl appComponentImpl;
	
	public WelcomeFragmentSubcomponentFactory(
			AppComponentImpl appComponentImpl) {
		super();
		this.appComponentImpl = appComponentImpl;
	}
	
	@Override
	public AndroidInjector create(Object instance) {
		WelcomeFragment fragment = (WelcomeFragment) instance;
		return new WelcomeFragmentSubcomponent(
				appComponentImpl,
				new WelcomeFragmentModule(),
				fragment
		);
	}
}
