/*
 * Memoizes the first value a wrapped factory produces, so every later get returns that same
 * object. It uses double-checked locking over volatile fields and drops the factory reference
 * after the first successful call.
 */
package di.scoping;

import inject.Lazy;

import java.util.Objects;

public final class ScopedProvider<T> implements Lazy<T>, lazyinit.Lazy<T> {
    /**
     * Sentinel for "not yet computed". It is distinct from null, so a factory that returns null
     * still gets cached.
     */
    private static final Object UNINITIALIZED = new Object();
    private volatile Object instance = UNINITIALIZED;

    private volatile Lazy<T> provider;

    public ScopedProvider(final Lazy<T> factory) {
        this.provider = factory;
    }

    @Override
    public final T get() {
        Object instance = this.instance;

        // This is an unlocked fast path. The second check under the lock stops two threads from
        // both calling the factory.
        if (instance == UNINITIALIZED) {
            synchronized (this) {
                instance = this.instance;

                if (instance == UNINITIALIZED) {
                    instance = this.provider.get();
                    // The field is read again after the factory returns. If the factory re-entered
                    // get on this thread and stored a different value, the code throws instead of
                    // overwriting it.
                    Object lastInstance = this.instance;

                    if (lastInstance != UNINITIALIZED && lastInstance != instance) {
                        throw new IllegalStateException(
                                "Scoped provider was invoked recursively returning "
                                        + "different results: "
                                        + lastInstance
                                        + " & "
                                        + instance
                                        + ". This is likely due to a circular dependency."
                        );
                    }

                    this.instance = instance;

                    // We no longer need to hold a reference to the provider since the instance is stored.
                    provider = null;
                }
            }
        }

        return (T) instance;
    }

    public static Lazy wrap(TypedProvider provider) {
        Objects.requireNonNull(provider);

        // An argument that is already a ScopedProvider comes back unchanged, so scoping is not
        // layered twice.
        return (Object) provider instanceof ScopedProvider ? provider : new ScopedProvider(provider);
    }
}
