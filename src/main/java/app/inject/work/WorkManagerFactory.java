/*
 * Factory whose every get call wraps the provider's current WorkManager in a new WorkScheduler, so
 * the manager is looked up lazily, not at construction.
 */
package app.inject.work;

import app.di.internal.Factory;
import app.di.internal.Provider;

import androidx.work.WorkManager;
import work.WorkScheduler;

public final class WorkManagerFactory implements Factory {
    private final Provider<WorkManager> workManagerProvider;

    public WorkManagerFactory(Provider<WorkManager> workManagerProvider) {
        this.workManagerProvider = workManagerProvider;
    }

    @Override // Factory
    public final Object get() {
        return new WorkScheduler(this.workManagerProvider.get());
    }
}
