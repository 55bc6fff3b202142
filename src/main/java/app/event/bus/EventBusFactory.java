/*
 * Creates a new EventBusImpl on every get call; InstanceHolder shares one factory, not one bus.
 */
package app.event.bus;

import app.di.internal.Factory;

public final class EventBusFactory implements Factory {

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
