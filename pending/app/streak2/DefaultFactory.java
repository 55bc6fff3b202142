package app.streak2;

public final class DefaultFactory implements Rb.b_2 {
    public static final class InstanceHolder {
        public static final DefaultFactory INSTANCE = new DefaultFactory();
    }

    @Override
    public Object get() {
        return new StreakRolloverParser();
    }
}
