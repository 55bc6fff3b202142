/*
 * Wraps one fixed object so that every get call returns that same object. The of and create
 * methods reject null, but the public constructor accepts it.
 */
package app.di.internal;

public final class InstanceFactory<T> implements Factory<T> {
  private final T instance;
  private static final InstanceFactory<Object> NULL_INSTANCE_FACTORY =
      new InstanceFactory<>(null);

  public InstanceFactory(T instance) {
    this.instance = instance;
  }

  /** Static factory that wraps the provided instance with an InstanceFactory. */
  public static InstanceFactory of(Object instance) {
    if (instance == null) {
      throw new NullPointerException("instance cannot be null");
    }
    return new InstanceFactory(instance);
  }

  /**
   * Unlike of, this keeps the generic type and returns InstanceFactory<T> rather than a raw type.
   */
  public static <T> InstanceFactory<T> create(T instance) {
    return new InstanceFactory<>(java.util.Objects.requireNonNull(instance, "instance cannot be null"));
  }

  @Override
  public final T get() {
    return instance;
  }
}
