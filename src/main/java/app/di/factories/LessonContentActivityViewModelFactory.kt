/*
 * Supplies the lesson view model shared across the lesson-content screen's host activity. The
 * fragment only serves as the way in: requireActivity() makes the activity the
 * ViewModelStoreOwner, so every fragment there receives the same LessonSharedViewModelImpl. get()
 * resolves the fragment, and ViewModelFactoryWrapper builds the instance only when the activity's
 * store lacks one.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.di.internal.Factory
import app.di.internal.Provider
import app.lesson.action.LessonSharedViewModelImpl
import app.lesson.action.LessonViewModel
import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonContentFragment
import app.di.internal.Provider as InstanceProvider

class LessonContentActivityViewModelFactory(module: BillingModule, fragmentProvider: Provider<LessonContentFragment>,
    providerProvider: Provider<LessonSharedViewModelImpl>) : Factory<Any> {
    private var module: BillingModule = module

    private var fragmentProvider: Provider<LessonContentFragment> = fragmentProvider

    private var providerProvider: Provider<LessonSharedViewModelImpl> = providerProvider

    override fun get(): Any = provideLessonContentActivityViewModel(
        module = this.module,
        fragment = fragmentProvider.get(),
        provider = providerProvider
    )

    companion object {
        @JvmStatic
        inline fun provideLessonContentActivityViewModel(
            module: BillingModule,
            fragment: LessonContentFragment,
            provider: InstanceProvider<LessonSharedViewModelImpl>
        ): LessonViewModel = (ViewModelProvider(
            fragment.requireActivity(),
            ViewModelFactoryWrapper(
                provider
            )
        )[LessonSharedViewModelImpl::class.java]) as LessonViewModel
    }
}
