/*
 * Dagger factory that builds a new DefaultViewAnimator on every get call; InstanceHolder shares
 * one factory.
 */
package animation;

public final class ModelFactory implements dagger.internal.Factory {

    public static final class InstanceHolder {
        public static final ModelFactory instance = new ModelFactory();
    }

    @Override
    public Object get() {
        return new DefaultViewAnimator();
    }
}
