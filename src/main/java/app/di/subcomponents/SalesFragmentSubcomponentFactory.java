/*
 * create casts the object to SalesFragment, throwing ClassCastException otherwise. It returns a
 * new SalesFragmentSubcomponentImpl with the app component, a new SalesModule, a new
 * ImageLoaderModule and the fragment, in the order its constructor declares.
 */
package app.di.subcomponents;

import dagger.android.AndroidInjector;

import app.di.factories.SalesModule;
import app.di.factories.ImageLoaderModule;

import com.belriria.student.feature.billing.sales.SalesFragment;

public final class SalesFragmentSubcomponentFactory
		implements AndroidInjector.Factory {
	private final AppComponentImpl appComponentImpl;
	
	public SalesFragmentSubcomponentFactory(
			AppComponentImpl appComponentImpl) {
		super();
		this.appComponentImpl = appComponentImpl;
	}
	
	@Override
	public AndroidInjector create(Object instance) {
		SalesFragment fragment = (SalesFragment) instance;
		return new SalesFragmentSubcomponentImpl(
				appComponentImpl,
				new SalesModule(),
				new ImageLoaderModule(),
				fragment
		);
	}
}
