package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.di.internal.Factory
import app.di.internal.Provider
import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonContentFragment
import app.di.internal.Provider as InstanceProvider
import dashboard.lesson.content.LessonContentViewModel
import dashboard.lesson.content.LessonContentViewModelImpl

/**
 * The lateinit fields must all be set before get(); providerProvider is passed on as a provider,
 * not fetched here.
 */
class LessonContentSessionViewModelFactory : Factory<Any> {
    private lateinit var module: BillingModule

    private lateinit var fragmentProvider: Provider<LessonContentFragment>

    private lateinit var providerProvider: Provider<LessonContentViewModelImpl>

    override fun get(): Any = provideLessonContentSessionViewModel(
        module = this.module,
        fragment = fragmentProvider.get(),
        provider = providerProvider
    )

    companion object {
        // Fragment-scoped: a repeat call for the same fragment returns the stored
        // LessonContentViewModelImpl instead of creating another.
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
