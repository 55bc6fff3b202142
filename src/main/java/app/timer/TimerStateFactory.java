/*
 * Stateless factory returning a new TickerImpl per call; Holder's shared instance is created when
 * Holder is first accessed.
 */
package app.timer;

import app.di.internal.Factory;

public final class TimerStateFactory implements Factory<TickerImpl> {

    @Override
    public TickerImpl get() {
        return new TickerImpl();
    }

    public static final class Holder {
        public static final TimerStateFactory INSTANCE = new TimerStateFactory();
    }
}
