/*
 * Returns the WorkManager for the injected application Context, checked to be non-null.
 */
package app.di.factories

import android.content.Context
import androidx.work.WorkManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider

class WorkManagerFactory(
    private val module: AppModule,
    private val applicationContextProvider: Provider<Context>,
) : Factory<WorkManager> {
    override fun get(): WorkManager {
        val context = applicationContextProvider.get()
        // getInstance returns the process-wide singleton, so repeated get() calls yield the same
        // WorkManager.
        return Preconditions.checkNotNullFromProvides(WorkManager.getInstance(context))
    }
}
