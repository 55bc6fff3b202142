/*
 * create casts the object to UpdateVersionFragment, throwing ClassCastException otherwise. It
 * returns a new UpdateVersionFragmentSubcomponentImpl with the app component, a newly built
 * UpdateVersionModule and the fragment, so each call has its own module.
 */
package app.di.subcomponents;

import dagger.android.AndroidInjector;

import app.di.factories.UpdateVersionModule;

import com.belriria.student.feature.full_screen_blocker.update_version.UpdateVersionFragment;

public final class UpdateVersionFragmentSubcomponentFactory
		implements AndroidInjector.Factory {
	private final AppComponentImpl appComponentImpl;
	
	public UpdateVersionFragmentSubcomponentFactory(
			AppComponentImpl appComponentImpl) {
		super();
		this.appComponentImpl = appComponentImpl;
	}
	
	@Override
	public AndroidInjector create(Object instance) {
		UpdateVersionFragment fragment = (UpdateVersionFragment) instance;
		return new UpdateVersionFragmentSubcomponentImpl(
				appComponentImpl,
				new UpdateVersionModule(),
				fragment
		);
	}
}
