/*
 * Supplies the practice lessons view model as a PracticeLessonsRoute, scoped to
 * SearchLessonsActivity. get() fetches the activity and hands it, with the view model provider, to
 * the static provideViewModel. Because the activity owns the ViewModelProvider, every caller using
 * the same activity receives the same PracticeLessonsViewModel until that activity's store is
 * cleared.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.di.internal.Factory
import app.di.internal.Provider
import com.belriria.student.feature.dashboard.practice.search_lessons.parent.SearchLessonsActivity
import practice.lessons.args.PracticeLessonsRoute
import practice.lessons.args.PracticeLessonsViewModel

class SearchLessonsViewModelFactory2(activityProvider: Provider<SearchLessonsActivity>,
    providerProvider: Provider<PracticeLessonsViewModel>) : Factory<PracticeLessonsRoute> {
    private var activityProvider: Provider<SearchLessonsActivity> = activityProvider
    private var providerProvider: Provider<PracticeLessonsViewModel> = providerProvider

    companion object {
        @JvmStatic
        fun provideViewModel(activity: SearchLessonsActivity, provider: javax.inject.Provider<PracticeLessonsViewModel>):
            PracticeLessonsRoute {
          // ViewModelProvider looks up PracticeLessonsViewModel by class in the activity's store
          // and calls the wrapped provider only when it is absent.
          val viewModel = ViewModelProvider(activity, ViewModelFactoryWrapper(provider)).get(PracticeLessonsViewModel::class.java)
          dagger.internal.Preconditions.checkNotNullFromProvides(viewModel)
          return viewModel
        }
    }

    override fun get() : PracticeLessonsRoute {
        // Passing the provider rather than calling it avoids building an unused view model when
        // one already exists.
        return provideViewModel(activityProvider.get(), providerProvider)
    }
}
