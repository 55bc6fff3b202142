/*
 * Supplies one fixed value through both provider interfaces, so code that expects a lazy value can
 * get an object that is already built; get only returns the stored field.
 */
package di.scoping;

public final class ConstantProvider<T> implements TypedProvider<T>, lazyinit.Lazy<T> {
    private static final ConstantProvider<Object> NULL_INSTANCE_FACTORY = new ConstantProvider<>(null);

    private final T instance;

    public ConstantProvider(final T instance) {
        this.instance = instance;
    }

    @Override
    public final T get() {
        return this.instance;
    }

    /**
     * Unlike the public constructor, this rejects null with a NullPointerException before
     * wrapping.
     */
    public static ConstantProvider of(Object instance) {
        if (instance == null) {
            throw new NullPointerException("instance cannot be null");
        }

        return new ConstantProvider(instance);
    }
}
