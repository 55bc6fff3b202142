/*
 * Stateless factory returning a new SystemTimeSource per call, with one shared factory instance
 * kept in Holder.
 */
package app.timer;

import app.di.internal.Factory;

public final class TimerUseCaseFactory implements Factory<SystemTimeSource> {

    public static final class Holder {
        public static final TimerUseCaseFactory INSTANCE = new TimerUseCaseFactory();
    }

    @Override
    public SystemTimeSource get() {
        return new SystemTimeSource();
    }
}
