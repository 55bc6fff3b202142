/*
 * Supplies DashboardView by looking up DashboardViewModelImpl in the DashboardActivity's
 * ViewModelStore. The instance persists across get() calls and is shared by everything scoped to
 * that activity; the injected provider is used only for creation.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.dashboard.DashboardView
import app.dashboard.DashboardViewModelImpl
import com.belriria.student.feature.dashboard.DashboardActivity
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider

class DashboardViewModelFactory : Factory<DashboardView> {
    private lateinit var activityProvider: Provider<DashboardActivity>
    private lateinit var providerProvider: Provider<DashboardViewModelImpl>

    override fun get(): DashboardView {
        return DashboardViewModelFactory.createDashboardViewModel(
            activityProvider.get(), providerProvider
        )
    }

    companion object {
        @JvmStatic
        fun createDashboardViewModel(
            activity: DashboardActivity,
            provider: javax.inject.Provider<DashboardViewModelImpl>
        ): DashboardView {
            val factoryAdapter = ViewModelFactoryWrapper(provider)
            // ViewModelProvider calls the wrapper's factory once per activity store; after that
            // the stored instance is returned.
            val viewModel = ViewModelProvider(activity, factoryAdapter)
                .get(DashboardViewModelImpl::class.java)
            return Preconditions.checkNotNullFromProvides(viewModel)
        }
    }
}
