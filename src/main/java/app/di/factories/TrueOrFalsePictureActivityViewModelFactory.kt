/*
 * Supplies the expression view model for the true-or-false picture fragment. It is scoped to the
 * fragment's own ViewModelStore, not its activity, so repeated calls for one fragment return the
 * same instance.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.di.internal.Factory
import app.di.internal.Provider as FragmentProvider
import dagger.internal.Preconditions
import com.belriria.student.feature.dashboard.learning.exercise.true_or_false_picture.TrueOrFalsePictureFragment
import feature.expression.ExpressionViewModel
import feature.expression.ExpressionViewModelImpl
import feature.expression.FlashCardUseCase

class TrueOrFalsePictureActivityViewModelFactory(private  val module: TrueOrFalsePictureModule,private val fragmentProvider:FragmentProvider<TrueOrFalsePictureFragment>, private val providerProvider: FlashCardUseCase):Factory<ExpressionViewModel> {
    override fun get(): ExpressionViewModel {
        val fragment = fragmentProvider.get()
        // The FlashCardUseCase feeds the wrapper factory, used only when the fragment's store
        // holds no ExpressionViewModelImpl yet.
        val  instance: ExpressionViewModel = ViewModelProvider(fragment, ViewModelFactoryWrapper(providerProvider)).get(ExpressionViewModelImpl::class.java)
        Preconditions.checkNotNull(instance)
        return instance
    }
}
