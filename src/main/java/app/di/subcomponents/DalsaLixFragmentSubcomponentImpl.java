/*
 * Injects a DalsaLixFragment with objects built from the app component's providers. The
 * constructor runs once per fragment instance and wires the exercise use case, the two module view
 * model factories and a provider of the view model implementation. inject then fills the
 * fragment's fields, using what the constructor wired. The static context holder is the one object
 * that links the fragment to the gap text builders: the same holder goes into each
 * SpannableTextBuilder and into the fragment. Because it is static, every instance of this class
 * shares it.
 */
package app.di.subcomponents;

import app.audio.playback.ExerciseUseCase;
import app.dalsalix.DalsaLixViewModelImpl;
import app.dalsalix.GapTextParser;
import app.dalsalix.SpannableTextBuilder;
import app.dalsalix.WeakContextHolder;
import app.di.factories.DalsaLixLessonViewModelFactory;
import app.di.factories.DalsaLixModule;
import app.di.factories.DalsaLixSharedViewModelFactory;
import app.di.factories.DalsaLixViewModelFactory;
import app.di.factories.DalsaLixViewModelFactory2;
import app.exercise.subscriptions.YouTubePlayerBinder;
import com.belriria.student.feature.dashboard.learning.exercise.fill_the_gap.DalsaLixFragment;
import dagger.android.AndroidInjector;
import dagger.internal.InstanceFactory;
import lesson.DalsaLixLessonProvider;

public final class DalsaLixFragmentSubcomponentImpl implements AndroidInjector<DalsaLixFragment> {
  private final AppComponentImpl appComponentImpl;
  private final DalsaLixModule dalsaLixModule;
  private final DalsaLixFragment instance2;
  // The fragment hands its context to the gap text builder through this holder.
  private static final WeakContextHolder contextHolder = new WeakContextHolder();
  private final javax.inject.Provider<DalsaLixViewModelImpl> dalsaLixViewModelImplProvider;

  public DalsaLixFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, DalsaLixModule dalsaLixModule, DalsaLixFragment instance2) {
    this.appComponentImpl = appComponentImpl;
    this.dalsaLixModule = dalsaLixModule;
    this.instance2 = instance2;
    // The fragment is wrapped as an InstanceFactory so both view model factories below can take it
    // as a provider.
    InstanceFactory<DalsaLixFragment> fragmentInstance = (InstanceFactory<DalsaLixFragment>) InstanceFactory.create(instance2);
    ExerciseUseCase exerciseUseCase = new ExerciseUseCase(appComponentImpl.exceptionRecorderProvider, appComponentImpl.userRepositoryProvider, appComponentImpl.audioPlayerProvider, appComponentImpl.vibratorProvider);
    DalsaLixViewModelFactory audioPlayerViewModelFactory = new DalsaLixViewModelFactory(dalsaLixModule, fragmentInstance, exerciseUseCase);
    DalsaLixLessonViewModelFactory youTubePlayerViewModelFactory = new DalsaLixLessonViewModelFactory(dalsaLixModule, fragmentInstance, new DalsaLixLessonProvider(appComponentImpl.exceptionRecorderProvider, appComponentImpl.userRepositoryProvider));
    // Each get() builds a new view model with its own GapTextParser and SpannableTextBuilder and
    // calls get() on both factories at that moment; only the context holder is shared between
    // them.
    this.dalsaLixViewModelImplProvider = () -> new DalsaLixViewModelImpl(
        appComponentImpl.exceptionRecorderProvider.get(),
        appComponentImpl.userRepositoryProvider.get(),
        new GapTextParser(new SpannableTextBuilder(contextHolder)),
        appComponentImpl.exerciseEvaluatorProvider.get(),
        appComponentImpl.coroutineContextProvider.get(),
        youTubePlayerViewModelFactory.get(),
        audioPlayerViewModelFactory.get(),
        appComponentImpl.imageLoader.get(),
        appComponentImpl.vibratorProvider.get());
  }

  @Override
  public void inject(DalsaLixFragment fragment) {
    fragment.androidInjector = appComponentImpl.createActivityInjector();
    fragment.emailClient = appComponentImpl.timeLoggerProvider.get();
    fragment.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get();
    // The module's factory is handed the provider, not a built instance, so a
    // DalsaLixViewModelImpl is constructed only when that factory calls get().
    fragment.viewModel = DalsaLixViewModelFactory2.createDalsaLixViewModel(dalsaLixModule, instance2, dalsaLixViewModelImplProvider);
    fragment.sharedViewModel = DalsaLixSharedViewModelFactory.createDalsaLixSharedViewModel(dalsaLixModule, instance2, appComponentImpl.lessonSharedViewModelFactory);
    fragment.exerciseHelper = new YouTubePlayerBinder(appComponentImpl.contextProvider.get(), appComponentImpl.userRepositoryProvider.get(), appComponentImpl.dataStoreProvider.get(), appComponentImpl.exceptionRecorderProvider.get());
    // This must be the static holder the builders read; a separate holder here would never reach
    // the gap text builders.
    fragment.dalsaLixContextProvider = contextHolder;
  }
}
