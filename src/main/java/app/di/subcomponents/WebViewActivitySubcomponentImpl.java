/*
 * Injector for WebViewActivity that keeps only the app component. inject checks the instance type
 * by casting and assigns no fields.
 */
package app.di.subcomponents;

import dagger.android.AndroidInjector;

import com.belriria.student.feature.web_view.WebViewActivity;

public final class WebViewActivitySubcomponentImpl
		implements AndroidInjector {
	private final WebViewActivitySubcomponentImpl webViewActivitySubcomponentImpl
			= this;
	private final AppComponentImpl appComponentImpl;
	
	public WebViewActivitySubcomponentImpl(
			AppComponentImpl appComponentImpl) {
		super();
		this.appComponentImpl = appComponentImpl;
	}
	
	@Override
	public void inject(Object instance) {
		// Any argument that is not a WebViewActivity fails here with ClassCastException.
		WebViewActivity activity = (WebViewActivity) instance;
	}
}
