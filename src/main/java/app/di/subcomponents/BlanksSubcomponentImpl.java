/*
 * Builds what the blanks exercise fragment needs and hands it over. The constructor assembles the
 * gap-text parser, the audio and user-input use cases, and a provider of the exercise view model.
 * inject then assigns these to the fragment's fields. Each view model is fetched through a
 * ViewModelProvider, so it is created only when its owner, the fragment or the activity, holds
 * none yet, and is reused after that.
 */
package app.di.subcomponents;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import androidx.lifecycle.ViewModelProvider;
import app.audio.playback.AudioPlayerViewModelImpl;
import app.audio.playback.ExerciseUseCase;
import app.dalsalix.GapTextParser;
import app.dalsalix.SpannableTextBuilder;
import app.dalsalix.WeakContextHolder;
import app.di.ChatbotRepository;
import app.di.LanguageCharacterProvider;
import app.di.factories.BlanksModule;
import app.di.factories.BlanksViewModelProvider;
import app.di.factories.ViewModelFactoryWrapper;
import app.lesson.action.LessonSharedViewModelImpl;
import app.speech.input.ChatbotUseCase;
import blanks.BlanksViewModelImpl;
import com.belriria.student.feature.dashboard.learning.exercise.blanks.BlanksFragment;
import dagger.android.AndroidInjector;
import app.di.internal.InstanceFactory;
import keyboard.KeyboardManager;

/** Injects the blanks exercise: its view model over the gap-text core, the user input's and the audio player's. */
public final class BlanksSubcomponentImpl implements AndroidInjector<BlanksFragment> {
  private final AppComponentImpl appComponentImpl;
  private final BlanksFragment instance2;
  // The fragment hands its context to the gap text builder through this holder.
  private static final WeakContextHolder contextHolder = new WeakContextHolder();
  /**
   * Only the ViewModelProvider in inject calls this provider, and only when the fragment's store
   * holds no BlanksViewModelImpl yet.
   */
  private final javax.inject.Provider<BlanksViewModelImpl> blanksViewModelProvider;

  public BlanksSubcomponentImpl(AppComponentImpl appComponentImpl, BlanksModule blanksModule, BlanksFragment instance2) {
    this.appComponentImpl = appComponentImpl;
    this.instance2 = instance2;
    InstanceFactory<BlanksFragment> fragmentInstance = InstanceFactory.create(instance2);
    // One use case serves the whole subcomponent; the factory of the audio player view model wraps
    // this same instance.
    ExerciseUseCase exerciseUseCase = new ExerciseUseCase(appComponentImpl.exceptionRecorderProvider, appComponentImpl.userRepositoryProvider, appComponentImpl.audioPlayerProvider, appComponentImpl.vibratorProvider);
    // Each get of this constructor reference builds a new LanguageCharacterProvider.
    javax.inject.Provider<ChatbotRepository> specialCharactersProvider = LanguageCharacterProvider::new;
    BlanksViewModelProvider userInputViewModelProvider = new BlanksViewModelProvider(blanksModule, fragmentInstance,
        new ChatbotUseCase(appComponentImpl.exceptionRecorderProvider, appComponentImpl.userRepositoryProvider, specialCharactersProvider, appComponentImpl.speechRecognizerAdapterProvider));
    // Each call builds a new GapTextParser, and all of them read the context from the one static
    // holder. The audio player view model comes from the fragment's store, so repeated calls reuse
    // it for as long as the fragment lives.
    this.blanksViewModelProvider = () -> new BlanksViewModelImpl(
        appComponentImpl.exceptionRecorderProvider.get(),
        appComponentImpl.userRepositoryProvider.get(),
        new GapTextParser(new SpannableTextBuilder(contextHolder)),
        appComponentImpl.exerciseEvaluatorProvider.get(),
        appComponentImpl.coroutineContextProvider.get(),
        new ViewModelProvider(instance2, new ViewModelFactoryWrapper<>(exerciseUseCase)).get(AudioPlayerViewModelImpl.class),
        appComponentImpl.imageLoader.get(),
        userInputViewModelProvider.get(),
        appComponentImpl.vibratorProvider.get());
  }

  @Override
  public void inject(BlanksFragment fragment) {
    fragment.androidInjector = appComponentImpl.createActivityInjector();
    fragment.emailClient = appComponentImpl.timeLoggerProvider.get();
    fragment.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get();
    // The view model is scoped to the fragment, so a recreated view of the same fragment keeps the
    // view model and its state.
    fragment.viewModel = new ViewModelProvider(instance2, new ViewModelFactoryWrapper<>(blanksViewModelProvider)).get(BlanksViewModelImpl.class);
    // The lesson view model is scoped to the activity, so the fragments of one activity share it.
    // requireActivity throws if the fragment is not attached, so inject must run after attach.
    fragment.sharedViewModel = new ViewModelProvider(instance2.requireActivity(), new ViewModelFactoryWrapper<>(appComponentImpl.lessonSharedViewModelFactory)).get(LessonSharedViewModelImpl.class);
    // The input method service is looked up on the application on every inject, and each inject
    // wraps it in a new KeyboardManager.
    fragment.soundPlayer = new KeyboardManager((InputMethodManager) appComponentImpl.application.getSystemService(Context.INPUT_METHOD_SERVICE));
    // The holder is static, so every fragment injected here and every parser built here share the
    // same one.
    fragment.dalsaLixContextProvider = contextHolder;
  }
}
