/*
 * Dagger factory that creates a new TextSlideAnimation on each get call; InstanceHolder keeps one
 * shared factory.
 */
package app.exercise.picture;

public final class DefaultFactory implements dagger.internal.Factory {

    public static final class InstanceHolder {
        public static final DefaultFactory instance = new DefaultFactory();
    }

    @Override
    public Object get() {
        return new TextSlideAnimation();
    }
}
