/*
 * Dependency-free factory returning a new SpeedProviderImpl per get call; SingletonHolder keeps
 * one shared factory instance.
 */
package texttospeech;

import app.di.internal.Factory;

public final class SpeechModuleFactory implements Factory {
    @Override
    public final Object get() {
        return new SpeedProviderImpl();
    }

    public static final class SingletonHolder {
        public static final SpeechModuleFactory INSTANCE = new SpeechModuleFactory();
    }
}
