/*
 * create casts the object to PronunciationFragment, throwing ClassCastException for other types.
 * It returns a new PronunciationFragmentSubcomponentImpl with the app component, a fresh
 * PronunciationModule, a fresh ImageLoaderModule and the fragment, in the positional order its
 * constructor expects.
 */
package app.di.subcomponents;

import dagger.android.AndroidInjector;

import app.di.factories.PronunciationModule;
import app.di.factories.ImageLoaderModule;

import com.belriria.student.feature.dashboard.learning.exercise.pronunciation.PronunciationFragment;

public final class PronunciationFragmentSubcomponentFactory
		implements AndroidInjector.Factory {
	private final AppComponentImpl appComponentImpl;
	
	public PronunciationFragmentSubcomponentFactory(
			AppComponentImpl appComponentImpl) {
		super();
		this.appComponentImpl = appComponentImpl;
	}
	
	@Override
	public AndroidInjector create(Object instance) {
		PronunciationFragment fragment = (PronunciationFragment) instance;
		return new PronunciationFragmentSubcomponentImpl(
				appComponentImpl,
				new PronunciationModule(),
				new ImageLoaderModule(),
				fragment
		);
	}
}
