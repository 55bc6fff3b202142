/*
 * Injects a DebugHomeFragment. The constructor builds one AppDataViewModelFactory from five
 * app-component providers. inject hands that factory, together with the fragment given at
 * construction, to DebugHomeViewModelFactory to obtain the view model. The other injected fields
 * come straight from the app component, and each fragment gets its own subcomponent from
 * DebugHomeFragmentSubcomponentFactory.
 */
package app.di.subcomponents;

import app.di.factories.DebugHomeViewModelFactory;
import app.debug.home.AppDataViewModelFactory;
import dagger.android.AndroidInjector;
import com.belriria.student.feature.debug.home.DebugHomeFragment;

public final class DebugHomeFragmentSubcomponent implements AndroidInjector {
    private final AppComponentImpl appComponentImpl;
    private final DebugHomeFragmentSubcomponent debugHomeFragmentSubcomponentImpl;
    private final DebugHomeFragment instance2;

    public final AppDataViewModelFactory debugHomeViewModel;

    public DebugHomeFragmentSubcomponent(
        AppComponentImpl appComponentImpl,
        DebugHomeFragment instance2) {
        this.debugHomeFragmentSubcomponentImpl = this;
        this.appComponentImpl = appComponentImpl;
        this.instance2 = instance2;

        debugHomeViewModel = new AppDataViewModelFactory(
            appComponentImpl.exceptionRecorderProvider,
            appComponentImpl.userRepositoryProvider,
            appComponentImpl.appLocaleControllerProvider,
            appComponentImpl.environmentProvider,
            appComponentImpl.clipboardManagerProvider
        );
    }

    @Override
    public void inject(Object instance) {
        DebugHomeFragment viewModelFactory = (DebugHomeFragment) instance;
        // Unlike the debug activity, the fragment also receives an android injector, obtained by
        // calling createActivityInjector on every inject call.
        viewModelFactory.androidInjector = appComponentImpl.createActivityInjector();
        viewModelFactory.emailClient = appComponentImpl.timeLoggerProvider.get();
        viewModelFactory.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get();
        // The view-model owner is the fragment passed to the constructor, and the factory is the
        // one built there, so repeated inject calls share it.
        viewModelFactory.viewModel = DebugHomeViewModelFactory.provideViewModel(instance2, debugHomeViewModel);
    }
}
