package app.di.subcomponents;

import dagger.android.AndroidInjector;

import device.DeviceRegisterWorkScheduler;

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
				CoroutineContext.Element.DefaultImpls.plus(
						kotlinx.coroutines.Dispatchers.getMain(),
						kotlinx.coroutines.SupervisorKt.SupervisorJob(null)
				)
		);
		service.deviceRepository = appComponentImpl.deviceRepositoryProvider.get();
		service.appSettingsRepository
				= new AppSettingsRepositoryImpl(
						appComponentImpl.settingsDataStoreProvider.get(),
						appComponentImpl.ioDispatcherProvider.get()
				);
		service.pushNotificationPresenter = appComponentImpl.pushNotificationPresenterProvider.get();
		service.deviceRegisterWorkScheduler
				= new DeviceRegisterWorkScheduler(appComponentImpl.workManagerProvider.get());
	}
}
