/*
 * create casts the object to WebViewActivity, throwing ClassCastException otherwise. It returns a
 * new WebViewActivitySubcomponentImpl that holds only the app component.
 */
package app.di.subcomponents;

import dagger.android.AndroidInjector;

import com.belriria.student.feature.web_view.WebViewActivity;

public final class WebViewActivitySubcomponentFactory
		implements AndroidInjector.Factory {
	private final AppComponentImpl appComponentImpl;
	
	public WebViewActivitySubcomponentFactory(
			AppComponentImpl appComponentImpl) {
		super();
		this.appComponentImpl = appComponentImpl;
	}
	
	@Override
	public AndroidInjector create(Object instance) {
		WebViewActivity activity = (WebViewActivity) instance;
		return new WebViewActivitySubcomponentImpl(appComponentImpl);
	}
}
