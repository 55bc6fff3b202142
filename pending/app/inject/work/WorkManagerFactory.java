package app.inject.work;

import app.di.internal.Factory;
import app.di.internal.Provider;

import u2.F_2;

public final class WorkManagerFactory implements Factory {
    private final Provider<F_2> workManagerProvider;

    public WorkManagerFactory(Provider<F_2> workManagerProvider) {
        this.workManagerProvider = workManagerProvider;
    }

    @Override // Factory
    public final Object get() {
        return new WorkManagerImpl(this.workManagerProvider.get());
    }
}
