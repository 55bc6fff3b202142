/*
 * Fills a PushNotificationService's fields when inject runs: a coroutine scope, plus the device
 * repository, the app settings repository, the push presenter and a work scheduler, each drawn
 * from the app component.
 */
package app.di.subcomponents;

import dagger.android.AndroidInjector;

import work.DeviceRegisterWorkSchedulerImpl;

import app.settings.AppSettingsRepositoryImpl;

import com.belriria.student.push.PushNotificationService;

import kotlin.coroutines.CoroutineContext;

public final class PushNotificationServiceSubcomponentImpl
		implements AndroidInjector {
	private final PushNotificationServiceSubcomponentImpl pushNotificationServiceSubcomponentImpl
			= this;
	private final AppComponentImpl appComponentImpl;
	
	public PushNotificationServiceSubcomponentImpl(
			AppComponentImpl appComponentImpl) {
		super();
		this.appComponentImpl = appComponentImpl;
	}
	
	@Override
	public void inject(Object instance) {
		PushNotificationService service = (PushNotificationService) instance;
		// scope on the main dispatcher combined with a new job
		service.serviceScope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(
				kotlinx.coroutines.Dispatchers.getMain().plus(
						kotlinx.coroutines.SupervisorKt.SupervisorJob(null)
				)
		);
		service.deviceRepository = appComponentImpl.deviceRegistrarProvider.get();
		// The cast requires imageLoader to yield an AppSettingsRepositoryImpl.
		service.appSettingsRepository
				= (AppSettingsRepositoryImpl) appComponentImpl.imageLoader.get();
		service.pushNotificationPresenter = appComponentImpl.pushNotificationPresenterProvider.get();
		// The scheduler is created on each inject around the WorkManager provided at that time.
		service.deviceRegisterWorkScheduler
				= new DeviceRegisterWorkSchedulerImpl(appComponentImpl.workManagerProvider.get());
	}
}
