/*
 * Resolves the LessonItemContainerView for a LessonItemContainerFragment. Through the import
 * alias, LessonItemContainerViewModel here names LessonItemContainerViewModelImpl, so both the
 * injected provider and the ViewModelProvider lookup use the impl class. get() delegates to
 * provideViewModel, which keeps the instance in the fragment's own ViewModelStore.
 */
package app.di.factories

import app.actions.LessonItemContainerView
import app.actions.LessonItemContainerViewModelImpl as LessonItemContainerViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import com.belriria.student.feature.dashboard.learning.lesson_item_container.LessonItemContainerFragment

class LessonItemContainerDetailViewModelProvider(
    private val fragmentProvider: Provider<LessonItemContainerFragment>,
    private val module: LessonItemContainerModule,
    private val providerProvider: Provider<LessonItemContainerViewModel>
): Factory<LessonItemContainerView> {
    override fun get(): LessonItemContainerView {
        val fragment = fragmentProvider.get()
        return provideViewModel(module, fragment, providerProvider)
    }

    companion object {
        @JvmStatic
        fun provideViewModel(
            module: LessonItemContainerModule,
            fragment: LessonItemContainerFragment,
            provider: javax.inject.Provider<LessonItemContainerViewModel>
        ): LessonItemContainerView {
            // The fragment is the store owner, so the view model is cleared together with this
            // fragment and is not shared with its activity.
            return Preconditions.checkNotNullFromProvides<LessonItemContainerViewModel>(
                ViewModelProvider(fragment, ViewModelFactoryWrapper(provider)).get<LessonItemContainerViewModel>()
            )
        }
    }
}
