/*
 * Supplies the expression list presenter as a view model scoped to the expression list activity.
 * get() resolves the activity and delegates to the static provideViewModel.
 */
package app.di.factories

import app.di.internal.Factory
import app.di.internal.Provider
import app.expressionlist.ExpressionListPresenter
import app.expressionlist.ExpressionListPresenterImpl
import com.belriria.student.feature.dashboard.practice.expression_list.parent.ExpressionListActivity

class ExpressionListViewModelFactory2 : Factory<ExpressionListPresenter> {
    private lateinit var activityProvider: Provider<ExpressionListActivity>
    private lateinit var providerProvider: Provider<ExpressionListPresenterImpl>

    companion object {
        @JvmStatic
        fun provideViewModel(activity: ExpressionListActivity, provider: javax.inject.Provider<ExpressionListPresenterImpl>): ExpressionListPresenter {
            // The stored ExpressionListPresenterImpl is returned as long as the activity's view
            // model store holds it, so it survives configuration changes. A new one is built only
            // after that store is cleared.
            return requireNotNull(androidx.lifecycle.ViewModelProvider(activity, ViewModelFactoryWrapper(provider)).get(ExpressionListPresenterImpl::class.java))
        }
    }

    override fun get(): ExpressionListPresenter = provideViewModel(activityProvider.get(), providerProvider)
}
