/*
 * Stateless Dagger factory; its shared holder instance returns a new FcmTokenProvider on every
 * get.
 */
package app.push;

public final class ServiceFactory implements dagger.internal.Factory {
    public static final class InstanceHolder {
        public static final ServiceFactory INSTANCE = new ServiceFactory();
    }

    @Override
    public Object get() {
        return new FcmTokenProvider();
    }
}
