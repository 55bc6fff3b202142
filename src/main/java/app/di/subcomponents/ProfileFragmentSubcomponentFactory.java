/*
 * create casts the object to ProfileFragment, throwing ClassCastException otherwise. It returns a
 * new ProfileFragmentSubcomponent from the app component, a new PlaceholderModule, a new
 * ImageLoaderModule and the fragment. The argument order must match that constructor's parameters.
 */
package app.di.subcomponents;

import dagger.android.AndroidInjector;

import app.di.factories.PlaceholderModule;
import app.di.factories.ImageLoaderModule;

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
		return new ProfileFragmentSubcomponent(
				appComponentImpl,
				new PlaceholderModule(),
				new ImageLoaderModule(),
				fragment
		);
	}
}
