/*
 * Supplies a LeaveReviewView from a LeaveReviewViewModelImpl scoped to the LeaveReviewFragment.
 * get() fetches the fragment and delegates to the static helper, which other code can also call
 * directly with a fragment and a provider.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import dagger.internal.Preconditions
import app.di.internal.Provider as BaseProvider
import app.di.internal.Factory
import app.di.internal.Provider
import app.leavereview.LeaveReviewView
import com.belriria.student.feature.analytics.leave_review.LeaveReviewFragment
import com.belriria.student.feature.analytics.leave_review.LeaveReviewViewModelImpl

class LeaveReviewViewModelFactory(module: LeaveReviewModule, fragmentProvider: Provider<LeaveReviewFragment>,
    providerProvider: Provider<LeaveReviewViewModelImpl>) : Factory<LeaveReviewView> {
  private var module: LeaveReviewModule? = module

  private var fragmentProvider: Provider<LeaveReviewFragment>? = fragmentProvider

  private var providerProvider: Provider<LeaveReviewViewModelImpl>? = providerProvider

  override fun get(): LeaveReviewView {
    // Only the fragment is resolved here, and providerProvider is passed on as is, so
    // ViewModelProvider's factory decides when a new view model is built.
    return leaveReviewViewModel(module!!, fragmentProvider!!.get(), providerProvider!!)
  }

  companion object {
    @JvmStatic
    fun leaveReviewViewModel(instance: LeaveReviewModule, fragment: LeaveReviewFragment,
        provider: BaseProvider<LeaveReviewViewModelImpl>): LeaveReviewView {
      val viewModel: LeaveReviewView = ViewModelProvider(fragment, ViewModelFactoryWrapper(provider))
          .get(LeaveReviewViewModelImpl::class.java)
      // Null lookups become NullPointerException.
      Preconditions.checkNotNullFromProvides(viewModel)
      return viewModel
    }
  }
}
