/*
 * Injects the dependencies of a BlanksFragment from providers held by the app component. The
 * constructor builds the object graph once. The exception recorder, user repository, audio player
 * and vibrator providers feed an ExerciseUseCase, and the chatbot providers feed a ChatbotUseCase.
 * Each use case is wrapped in a module factory bound to the fragment, and both wrappers go into a
 * BlanksViewModelFactory along with further app-level values. A FragmentViewModelFactory is built
 * from a longer list of app-level providers. inject then copies app-level values onto the fragment
 * and gets its own view model and its shared view model through those two factories.
 */
package app.di.subcomponents;

import app.audio.playback.AudioPlayer;
import app.audio.playback.ExerciseUseCase;
import blanks.BlanksViewModelFactory;
import app.di.ChatbotRepository;
import com.belriria.student.feature.dashboard.learning.exercise.blanks.BlanksFragment;
import app.speech.input.ChatbotUseCase;
import app.crashlytics.ExceptionRecorder;
import dagger.android.AndroidInjector;
import exercise.evaluation.ExerciseEvaluator;
import app.di.factories.BlanksFragmentActivityViewModelFactory;
import app.di.factories.BlanksFragmentProviderFactory;
import app.di.factories.BlanksFragmentViewModelFactory;
import app.di.factories.BlanksModule;
import app.di.factories.BlanksViewModelProvider;
import dalsalix.DalsaLixUseCase;
import haptics.Vibrator2;
import app.settings.ImageLoader;
import app.di.internal.InstanceFactory;
import app.di.internal.Provider;
import kotlin.coroutines.CoroutineContext;
import app.lesson.action.FragmentViewModelFactory;
import speech.engine.ChatbotMessageMapper;
import app.user.repository.UserRepository;

public final class BlanksFragmentSubcomponentImpl implements AndroidInjector<BlanksFragment> {

  private final AppComponentImpl appComponentImpl;

  private final BlanksFragmentSubcomponentImpl blanksFragmentSubcomponentImpl = this;

  private final BlanksModule blanksModule;

  /**
   * Built once in the constructor and reused on every inject call, where the module turns it into
   * the shared view model.
   */
  public final FragmentViewModelFactory presenterFactory;

  /**
   * This is the fragment given at construction. The module factories and the view model lookups in
   * inject use this one, not the argument passed to inject.
   */
  private final BlanksFragment fragmentInstance;

  /**
   * Built once in the constructor. inject hands it to the module to get the fragment's own view
   * model.
   */
  public final BlanksViewModelFactory viewModelFactory;

  public BlanksFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, BlanksModule blanksModule,
      BlanksFragment fragmentInstance) {
    this.appComponentImpl = appComponentImpl;
    this.blanksModule = blanksModule;
    this.fragmentInstance = fragmentInstance;

    // dagger factories
    InstanceFactory<BlanksFragment> fragmentInstanceFactory = InstanceFactory.create(fragmentInstance);
    // These same provider objects are shared by both use cases and both view model factories
    // below, so they all read from the same app-level sources.
    Provider<ExceptionRecorder> exceptionRecorderProvider = appComponentImpl.exceptionRecorderProvider;
    Provider<UserRepository> userRepositoryProvider = appComponentImpl.userRepositoryProvider;
    Provider<AudioPlayer> audioPlayerProvider = appComponentImpl.audioPlayerProvider;
    Provider<Vibrator2> vibratorProvider = appComponentImpl.vibratorProvider;
    ExerciseUseCase exerciseUseCase = new ExerciseUseCase(
        exerciseRecorderProviderOrSelf(exceptionRecorderProvider),
        userRepositoryProvider,
        audioPlayerProvider,
        vibratorProvider);
    // The fragment enters the graph wrapped in an InstanceFactory, so the module-bound factory
    // receives it in provider form next to the use case.
    BlanksFragmentProviderFactory blanksFragmentProviderFactory =
        new BlanksFragmentProviderFactory(blanksModule, fragmentInstanceFactory, exerciseUseCase);
    Provider<ChatbotRepository> chatbotRepositoryProvider = appComponentImpl.chatbotRepositoryProvider;
    ChatbotMessageMapper chatbotMessageMapper = appComponentImpl.chatbotMessageMapperProvider;
    ChatbotUseCase chatbotUseCase = new ChatbotUseCase(
        exceptionRecorderProvider,
        userRepositoryProvider,
        chatbotRepositoryProvider,
        chatbotMessageMapper);
    BlanksViewModelProvider blanksViewModelProvider =
        new BlanksViewModelProvider(blanksModule, fragmentInstanceFactory, chatbotUseCase);
    DalsaLixUseCase dalsaLixUseCase = appComponentImpl.dalsaLixUseCaseProvider;
    Provider<ExerciseEvaluator> exerciseEvaluatorProvider = appComponentImpl.exerciseEvaluatorProvider;
    Provider<CoroutineContext> coroutineContextProvider = appComponentImpl.coroutineContextProvider;
    ImageLoader imageLoader = appComponentImpl.imageLoaderProvider;
    viewModelFactory = new BlanksViewModelFactory(exceptionRecorderProvider, userRepositoryProvider, dalsaLixUseCase, exerciseEvaluatorProvider, coroutineContextProvider, blanksFragmentProviderFactory, imageLoader, blanksViewModelProvider, vibratorProvider);
    presenterFactory = new FragmentViewModelFactory(
        exceptionRecorderProvider,
        userRepositoryProvider,
        appComponentImpl.lessonRepositoryProvider, // lessonRepository
        audioPlayerProvider, // audioPlayer
        appComponentImpl.userSettingsRepositoryProvider,
        imageLoader,
        appComponentImpl.primaryStringProvider,
        appComponentImpl.secondaryStringProvider,
        appComponentImpl.expressionListStreamsProvider,
        appComponentImpl.analyticsProvider,
        appComponentImpl.audioSessionProvider,
        appComponentImpl.timeSourceProvider,
        appComponentImpl.sessionStateProvider,
        appComponentImpl.exerciseSessionTrackerProvider);
  }

  /**
   * Returns the given provider unchanged, so ExerciseUseCase gets the same exception recorder
   * provider as the other consumers.
   */
  private static Provider<ExceptionRecorder> exerciseRecorderProviderOrSelf(Provider<ExceptionRecorder> provider) {
    return provider;
  }

  /**
   * Each get() on an app-level provider runs here, at injection time, and its result is assigned
   * straight onto the instance's field.
   */
  @Override
  public void inject(BlanksFragment instance) {
    instance.androidInjector = appComponentImpl.createActivityInjector();
    instance.emailClient = appComponentImpl.timeLoggerProvider.get();
    instance.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get();
    // Both view models are requested for the fragment captured at construction, with the module as
    // the first argument. The instance argument only receives the results.
    instance.viewModel = BlanksFragmentViewModelFactory.provideBlanksViewModel(blanksModule, this.fragmentInstance, this.viewModelFactory);
    instance.sharedViewModel = BlanksFragmentActivityViewModelFactory.provideBlanksActivityViewModel(blanksModule, this.fragmentInstance, this.presenterFactory);
    instance.soundPlayer = appComponentImpl.soundPlayerProvider.get();
    instance.dalsaLixContextProvider = appComponentImpl.dalsaLixContextProvider.get();
  }
}
