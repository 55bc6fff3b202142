/*
 * Builds an ImageDescriptorViewModelImpl for a chosen ImageDescriptorExercise subtype E from nine
 * injected providers. The constructor only stores the providers, so no dependency is resolved
 * until get() runs. Each get() call asks every provider for one value and hands all nine to a new
 * view model, so callers receive a distinct view model per call.
 */
package app.dashboard.imagedescriptor;

import app.settings.ImageLoader;

import com.belriria.student.model.learning.exercise.ImageDescriptorExercise;

import app.audio.playback.SlowAudioPlaybackStrategy;

import kotlin.coroutines.CoroutineContext;

import haptics.Vibrator2;

import app.crashlytics.ExceptionRecorder;
import app.user.repository.UserRepository;
import exercise.evaluation.ExerciseEvaluator;
import app.audio.playback.AudioPlayerViewModel;
import feature.expression.ExpressionViewModel;
import app.settings.AppSettingsRepository;
import app.di.internal.Factory;
import app.di.internal.Provider;

public final class ImageExerciseViewModelFactory<E extends ImageDescriptorExercise> implements Factory<ImageDescriptorViewModelImpl<E>> {
   private final Provider<ExceptionRecorder> crashlyticsProvider;
   private final Provider<CoroutineContext> coroutineContextProvider;
   private final Provider<ExerciseEvaluator> exerciseRepositoryProvider;
   private final Provider<UserRepository> userRepositoryProvider;
   private final Provider<AudioPlayerViewModel> audioPlayerViewModelProvider;
   private final Provider<ExpressionViewModel> expressionViewModelProvider;
   private final Provider<AppSettingsRepository> appSettingsRepositoryProvider;
   private final Provider<SlowAudioPlaybackStrategy> slowAudioPlaybackStrategyProvider;
   private final Provider<Vibrator2> vibratorProvider;

   /**
    * Parameter order differs from field order, and several arguments arrive as raw Factory,
    * Provider or ImageLoader types; the Factory arguments fit the Provider fields only because
    * Factory is a Provider subtype, and the raw types leave these assignments unchecked.
    */
   public ImageExerciseViewModelFactory(Provider crashlyticsProvider, Provider userRepositoryProvider, Provider exerciseRepositoryProvider, Provider coroutineContextProvider, Factory audioPlayerViewModelProvider, Factory expressionViewModelProvider, ImageLoader appSettingsRepositoryProvider, Provider slowAudioPlaybackStrategyProvider, Provider vibratorProvider) {
      this.crashlyticsProvider = crashlyticsProvider;
      this.userRepositoryProvider = userRepositoryProvider;
      this.exerciseRepositoryProvider = exerciseRepositoryProvider;
      this.coroutineContextProvider = coroutineContextProvider;
      this.audioPlayerViewModelProvider = audioPlayerViewModelProvider;
      this.expressionViewModelProvider = expressionViewModelProvider;
      // The cast through raw Provider is unchecked, so nothing verifies that this object yields an
      // AppSettingsRepository until get() passes its result to the view model constructor, where a
      // mismatch throws ClassCastException.
      this.appSettingsRepositoryProvider = (Provider<AppSettingsRepository>) (Provider) appSettingsRepositoryProvider;
      this.slowAudioPlaybackStrategyProvider = (Provider<SlowAudioPlaybackStrategy>) (Provider) slowAudioPlaybackStrategyProvider;
      this.vibratorProvider = vibratorProvider;
   }

   @Override
   public final ImageDescriptorViewModelImpl<E> get() {
      // Arguments follow the view model's constructor order, not the field order, so rearranging
      // either side must keep them aligned.
      return new ImageDescriptorViewModelImpl<>(this.crashlyticsProvider.get(), this.userRepositoryProvider.get(), this.exerciseRepositoryProvider.get(), this.coroutineContextProvider.get(), this.audioPlayerViewModelProvider.get(), this.expressionViewModelProvider.get(), this.appSettingsRepositoryProvider.get(), this.slowAudioPlaybackStrategyProvider.get(), this.vibratorProvider.get());
   }
}
