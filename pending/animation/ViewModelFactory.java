package animation;

public final class ViewModelFactory implements Rb.b_2 {

    public static final class InstanceHolder {
        public static final ViewModelFactory instance = new ViewModelFactory();
    }

    @Override
    public Object get() {
        return new AnimationRunnerImpl();
    }
}
