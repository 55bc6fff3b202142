/*
 * Dependency-injection factory whose get call creates a fresh keyboard.KeyboardManager each time,
 * handing it the InputMethodManager fetched from the injected provider at call time.
 */
package app.di.keyboard;

import android.view.inputmethod.InputMethodManager;

import app.di.factories.InputMethodManagerFactory;
import app.di.internal.Factory;
import app.di.internal.Provider;

public final class KeyboardControllerFactory implements Factory {
    private final Provider<InputMethodManager> inputMethodManagerProvider;

    public KeyboardControllerFactory(Provider<InputMethodManager> provider) {
        this.inputMethodManagerProvider = provider;
    }

    @Override // app.di.internal.Factory
    public Object get() {
        return new keyboard.KeyboardManager(this.inputMethodManagerProvider.get());
    }
}
