/*
 * A factory whose get builds a new TimeoutCheckerImpl on every call.
 */
package app.speech4;

import app.di.internal.Factory;

public final class TimeoutCheckerFactory
  implements Factory
{
  @Override
  public final Object get() {
    return new TimeoutCheckerImpl();
  }

  /**
   * Holds one shared factory instance, created when this holder class is first used.
   */
  public static final class SingletonHolder {
    public static final TimeoutCheckerFactory INSTANCE = new TimeoutCheckerFactory();
  }
}
