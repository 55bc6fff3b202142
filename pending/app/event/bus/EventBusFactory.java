package app.event.bus;

import app.di.internal.InstanceFactory;

public final class EventBusFactory implements InstanceFactory {

    public EventBusFactory() {}

    @Override
    public final Object get() {
        return new EventBusImpl();
    }

    // Shared factory instance.
    public static final class InstanceHolder {
        public static final EventBusFactory INSTANCE = new EventBusFactory();
    }
}
