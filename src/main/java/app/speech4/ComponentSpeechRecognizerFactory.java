/*
 * A dependency-injection factory that builds a NativeSpeechRecognizerProvider from the application
 * Context and the native recognizer's component name. It pulls both from their providers each time
 * get is called.
 */
package app.speech4;

import android.content.Context;

import app.di.factories.ComponentNameFactory;
import app.di.internal.Factory;
import app.di.internal.Provider;

public final class ComponentSpeechRecognizerFactory
  implements Factory
{
  private final Provider<Context> applicationContextProvider;
  private final Provider<String> nativeSrComponentNameProvider;

  public ComponentSpeechRecognizerFactory(Provider applicationContextProvider, ComponentNameFactory nativeSrComponentNameProvider)
  {
    this.applicationContextProvider = applicationContextProvider;
    this.nativeSrComponentNameProvider = nativeSrComponentNameProvider;
  }

  @Override
  public final Object get() {
    // Both providers are queried on every call, so each get builds a new object that holds
    // whatever they return at that moment.
    return new NativeSpeechRecognizerProvider(applicationContextProvider.get(), nativeSrComponentNameProvider.get());
  }
}
