/*
 * Caches the first result of a wrapped provider so that later get calls return the same object. It
 * uses double-checked locking on the volatile instance field, with UNINITIALIZED marking the empty
 * state.
 */
package app.di.internal;

import java.util.Objects;

public final class ScopedProvider<T> implements Provider<T> {

  private static final Object UNINITIALIZED = new Object();

  private volatile Provider<T> provider;
  private volatile Object instance;

  public static <T> Provider<T> of(Provider<T> provider) {
    Objects.requireNonNull(provider);
    // An already scoped provider is returned unchanged, so it is not wrapped twice.
    if (provider instanceof ScopedProvider) {
      return provider;
    }
    ScopedProvider<T> scopedProvider = new ScopedProvider<>();
    scopedProvider.provider = provider;
    scopedProvider.instance = UNINITIALIZED;
    return scopedProvider;
  }

  @Override
  public final T get() {
    Object result = instance;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = instance;
        if (result == UNINITIALIZED) {
          result = provider.get();

          // Re-reading after the call catches a recursive get inside provider.get that already
          // stored a value; a different value there signals a dependency cycle.
          Object currentInstance = instance;

          if (currentInstance != UNINITIALIZED && currentInstance != result) {
            throw new IllegalStateException(
                "Scoped provider was invoked recursively returning "
                    + "different results: "
                    + currentInstance
                    + " & "
                    + result
                    + ". "
                    + "This is likely due to a circular dependency.");
          }

          instance = result;
          // Clearing the delegate lets it be garbage collected once the value is cached.
          provider = null;
        }
      }
    }
    @SuppressWarnings("unchecked")
    T typedResult = (T) result;
    return typedResult;
  }
}
