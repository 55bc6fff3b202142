/*
 * Stateless Dagger factory; its single holder instance returns a new StreakRolloverParser on each
 * get.
 */
package app.streak2;

public final class DefaultFactory implements dagger.internal.Factory {
    public static final class InstanceHolder {
        public static final DefaultFactory INSTANCE = new DefaultFactory();
    }

    @Override
    public Object get() {
        return new StreakRolloverParser();
    }
}
