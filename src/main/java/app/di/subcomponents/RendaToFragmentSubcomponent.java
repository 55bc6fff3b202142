/*
 * Wires one RendaToFragment. The constructor collects five app-level providers and stores a
 * provider that builds RendaToViewModelImpl from them. inject sets the fragment's fields and hands
 * that provider, with instance2, to RendaToViewModelProvider. No module object is taken for this
 * fragment.
 */
package app.di.subcomponents;

import analytics.DataStore;
import app.crashlytics.ExceptionRecorder;
import app.di.factories.RendaToViewModelProvider;
import app.di.internal.Provider;
import app.inject.content.ContentRepository;
import app.user.repository.UserRepository;
import haptics.Vibrator2;

import com.belriria.student.feature.dashboard.level_chooser.RendaToFragment;
import com.belriria.student.feature.dashboard.level_chooser.RendaToViewModelImpl;

import dagger.android.AndroidInjector;

public final class RendaToFragmentSubcomponent implements AndroidInjector {
    private final RendaToFragmentSubcomponent rendaToFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final RendaToFragment instance2;

    /**
     * A Provider from app.di.internal, not javax.inject, unlike the view model providers in the
     * ExpressionItem, LessonTranscript and ShopFragment subcomponents.
     */
    public final Provider<RendaToViewModelImpl> interactorProvider;

    public RendaToFragmentSubcomponent(AppComponentImpl appComponentImpl,
                                     RendaToFragment instance2) {
        this.appComponentImpl = appComponentImpl;
        this.instance2 = instance2;
        Provider<ExceptionRecorder> exceptionRecorder = appComponentImpl.exceptionRecorderProvider;
        Provider<UserRepository> userRepository = appComponentImpl.userRepositoryProvider;
        Provider<ContentRepository> contentRepository = appComponentImpl.contentRepositoryProvider;
        Provider<DataStore> dataStore = appComponentImpl.dataStoreProvider;
        Provider<Vibrator2> vibrator = appComponentImpl.vibratorProvider;
        // Each get makes a new RendaToViewModelImpl and calls get on all five providers, left to
        // right in argument order, at that moment.
        interactorProvider = () -> new RendaToViewModelImpl(exceptionRecorder.get(), userRepository.get(), contentRepository.get(), dataStore.get(), vibrator.get());
    }

    @Override
    public final void inject(Object o) {
        // Throws ClassCastException for non-RendaToFragment input.
        RendaToFragment fragment = (RendaToFragment) o;
        fragment.androidInjector = appComponentImpl.createActivityInjector();
        fragment.emailClient = appComponentImpl.timeLoggerProvider.get();
        fragment.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get();
        fragment.viewModel = RendaToViewModelProvider.provideRendaToViewModel(instance2, interactorProvider);
    }
}
