package app.exercise.picture;

public final class DefaultFactory implements Rb.b_2 {

    public static final class InstanceHolder {
        public static final DefaultFactory instance = new DefaultFactory();
    }

    @Override
    public Object get() {
        return new TextSlideAnimation();
    }
}
