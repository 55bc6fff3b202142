/*
 * A dependency-injection factory that builds a SpeechRecognizerFactoryImpl. It combines the OS
 * version, whether the native recognition service is available, a timeout checker, the analytics
 * store, and a provider of Android SpeechRecognizer instances. Most inputs are resolved once for
 * each get, while the recognizer source is passed on unresolved.
 */
package app.speech4;

import android.speech.SpeechRecognizer;

import analytics.DataStore;

import app.di.factories.NativeSpeechRecognizerFactory;
import app.di.factories.OsVersionFactory;
import app.di.factories.SpeechRecognitionAvailableFactory;
import app.di.internal.Factory;
import javax.inject.Provider;

public final class SpeechRecognizerFactory2
  implements Factory
{
  private final Provider<Integer> osVersionProvider;
  private final Provider<Boolean> isNativeSpeechRecognitionServiceAvailableProvider;
  private final Provider<TimeoutChecker> timeoutCheckerProvider;
  private final Provider<DataStore> analyticsProvider;
  private final Provider<SpeechRecognizer> androidSpeechRecognizerProvider;

  public SpeechRecognizerFactory2(OsVersionFactory osVersionProvider, SpeechRecognitionAvailableFactory isNativeSpeechRecognitionServiceAvailableProvider, Provider analyticsProvider, NativeSpeechRecognizerFactory androidSpeechRecognizerProvider)
  {
    this.osVersionProvider = osVersionProvider;
    this.isNativeSpeechRecognitionServiceAvailableProvider = isNativeSpeechRecognitionServiceAvailableProvider;
    // The timeout checker is not injected. It is tied to the shared TimeoutCheckerFactory instance
    // through an unchecked cast, and that factory's get builds a new TimeoutCheckerImpl on each
    // call.
    this.timeoutCheckerProvider = (Provider<TimeoutChecker>) (Provider) TimeoutCheckerFactory.SingletonHolder.INSTANCE;
    this.analyticsProvider = analyticsProvider;
    this.androidSpeechRecognizerProvider = androidSpeechRecognizerProvider;
  }

  @Override
  public final Object get() {
    // The version and availability flag are unboxed here, so a null from either provider throws a
    // NullPointerException. The recognizer provider itself is passed on, not its get result, so
    // the impl decides when recognizers are created.
    return new SpeechRecognizerFactoryImpl(osVersionProvider.get().intValue(), isNativeSpeechRecognitionServiceAvailableProvider.get().booleanValue(), timeoutCheckerProvider.get(), analyticsProvider.get(), androidSpeechRecognizerProvider);
  }
}
