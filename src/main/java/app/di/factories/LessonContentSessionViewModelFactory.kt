/*
 * Provides the lesson-content view model held in the lesson-content fragment's own ViewModelStore
 * under the LessonContentViewModelImpl class key. The first get() for a fragment has
 * ViewModelFactoryWrapper create the instance from the injected provider; later calls return the
 * stored one. The companion function casts the result to the LessonContentViewModel interface, so
 * callers never depend on the implementation class.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.di.internal.Factory
import app.di.internal.Provider
import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonContentFragment
import app.di.internal.Provider as InstanceProvider
import dashboard.lesson.content.LessonContentViewModel
import dashboard.lesson.content.LessonContentViewModelImpl

class LessonContentSessionViewModelFactory(module: BillingModule, fragmentProvider: Provider<LessonContentFragment>,
    providerProvider: Provider<LessonContentViewModelImpl>) : Factory<Any> {
    private var module: BillingModule = module

    private var fragmentProvider: Provider<LessonContentFragment> = fragmentProvider

    private var providerProvider: Provider<LessonContentViewModelImpl> = providerProvider

    override fun get(): Any = provideLessonContentSessionViewModel(
        module = this.module,
        fragment = fragmentProvider.get(),
        provider = providerProvider
    )

    companion object {
        @JvmStatic
        inline fun provideLessonContentSessionViewModel(
            module: BillingModule,
            fragment: LessonContentFragment,
            provider: InstanceProvider<LessonContentViewModelImpl>
        ): LessonContentViewModel =
            ((ViewModelProvider(
                fragment,
                ViewModelFactoryWrapper(
                    provider
                )
            )[LessonContentViewModelImpl::class.java]) as LessonContentViewModel)
    }
}
