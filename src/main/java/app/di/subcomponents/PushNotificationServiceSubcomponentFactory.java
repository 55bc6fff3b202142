/*
 * create casts the object to PushNotificationService, throwing ClassCastException for other types.
 * It then builds a PushNotificationServiceSubcomponentImpl from the app component alone, since the
 * service reaches it later through inject.
 */
package app.di.subcomponents;

import dagger.android.AndroidInjector;

import com.belriria.student.push.PushNotificationService;

public final class PushNotificationServiceSubcomponentFactory
		implements AndroidInjector.Factory {
	private final AppComponentImpl appComponentImpl;
	
	public PushNotificationServiceSubcomponentFactory(
			AppComponentImpl appComponentImpl) {
		super();
		this.appComponentImpl = appComponentImpl;
	}
	
	@Override
	public AndroidInjector create(Object instance) {
		PushNotificationService service = (PushNotificationService) instance;
		return new PushNotificationServiceSubcomponentImpl(appComponentImpl);
	}
}
