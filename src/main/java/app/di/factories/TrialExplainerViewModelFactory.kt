/*
 * Provides the trial-explainer view model scoped to the TrialExplainer fragment's ViewModelStore.
 * get() resolves the fragment, and the companion function looks up TrialExplainerViewModelImpl by
 * class. ViewModelFactoryWrapper creates it only when absent, and the result is cast to the
 * TrialExplainerViewModel interface.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.di.internal.Factory
import app.di.internal.Provider
import com.belriria.student.feature.billing.trial_explainer.TrialExplainerFragment
import app.di.internal.Provider as InstanceProvider
import trialexplainer.TrialExplainerViewModel
import trialexplainer.TrialExplainerViewModelImpl

class TrialExplainerViewModelFactory : Factory<Any> {
    /**
     * These lateinit fields must all be assigned before get() runs; reading an unset one throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var module: TrialExplainerModule

    private lateinit var fragmentProvider: Provider<TrialExplainerFragment>

    private lateinit var providerProvider: Provider<TrialExplainerViewModelImpl>

    override fun get(): Any =
        provideTrialExplainerViewModel(
            module = this.module,
            fragment = fragmentProvider.get(),
            provider = providerProvider
        )

    companion object {
        @JvmStatic
        inline fun provideTrialExplainerViewModel(
            module: TrialExplainerModule,
            fragment: TrialExplainerFragment,
            provider: InstanceProvider<TrialExplainerViewModelImpl>
        ): TrialExplainerViewModel = (ViewModelProvider(
            fragment,
            ViewModelFactoryWrapper(
                provider
            )
        )[TrialExplainerViewModelImpl::class.java]) as TrialExplainerViewModel
    }
}
