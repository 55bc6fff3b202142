/*
 * Dagger factory that hands out a fresh SuspendedAnimationRunnerImpl on each get call, with one
 * shared factory in InstanceHolder.
 */
package animation;

public final class ViewModelFactory implements dagger.internal.Factory {

    public static final class InstanceHolder {
        public static final ViewModelFactory instance = new ViewModelFactory();
    }

    @Override
    public Object get() {
        return new SuspendedAnimationRunnerImpl();
    }
}
