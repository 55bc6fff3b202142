package app.di.subcomponents;

import analytics.DataStore;
import app.crashlytics.ExceptionRecorder;
import app.di.factories.RendaToViewModelProvider;
import app.di.internal.Provider;
import app.inject.content.ContentRepository;
import app.rendato.RendaToInteractor;
import app.user.repository.UserRepository;
import haptics.Vibrator2;

import com.belriria.student.feature.dashboard.level_chooser.RendaToFragment;

import dagger.android.AndroidInjector;

public final class RendaToFragmentSubcomponent implements AndroidInjector {
    private final RendaToFragmentSubcomponent rendaToFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final RendaToFragment instance2;

    public final RendaToInteractor interactorProvider;

    public RendaToFragmentSubcomponent(AppComponentImpl appComponentImpl,
                                     RendaToFragment instance2) {
        this.appComponentImpl = appComponentImpl;
        this.instance2 = instance2;
        Provider<ExceptionRecorder> exceptionRecorder = appComponentImpl.exceptionRecorder;
        Provider<UserRepository> userRepository = appComponentImpl.userRepository;
        Provider<ContentRepository> contentRepository = appComponentImpl.contentRepository;
        Provider<DataStore> dataStore = appComponentImpl.dataStore;
        Provider<Vibrator2> vibrator = appComponentImpl.vibrator;
        interactorProvider = new RendaToInteractor(exceptionRecorder, userRepository, contentRepository, dataStore, vibrator);
    }

    @Override
    public final void inject(Object o) {
        RendaToFragment fragment = (RendaToFragment) o;
        fragment.androidInjector = appComponentImpl.createActivityInjector();
        fragment.emailClient = appComponentImpl.timeLoggerProvider.get();
        fragment.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get();
        fragment.viewModel = RendaToViewModelProvider.provideRendaToViewModel(instance2, interactorProvider);
    }
}
