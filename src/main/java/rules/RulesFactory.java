/*
 * Stateless factory returning a new Rules per call; Holder keeps one shared factory instance.
 */
package rules;

import app.di.internal.Factory;

public final class RulesFactory implements Factory<Rules> {

    public static final class Holder {
        public static final RulesFactory INSTANCE = new RulesFactory();
    }

    @Override
    public Rules get() {
        return new Rules();
    }
}
