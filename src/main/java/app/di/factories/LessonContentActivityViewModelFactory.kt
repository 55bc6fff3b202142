package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.di.internal.Factory
import app.di.internal.Provider
import app.lesson.action.LessonSharedViewModelImpl
import app.lesson.action.LessonViewModel
import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonContentFragment
import app.di.internal.Provider as InstanceProvider

/**
 * module, fragmentProvider and providerProvider are lateinit and must be set before get(), or the
 * read throws.
 */
class LessonContentActivityViewModelFactory : Factory<Any> {
    private lateinit var module: BillingModule

    private lateinit var fragmentProvider: Provider<LessonContentFragment>

    private lateinit var providerProvider: Provider<LessonSharedViewModelImpl>

    override fun get(): Any = provideLessonContentActivityViewModel(
        module = this.module,
        fragment = fragmentProvider.get(),
        provider = providerProvider
    )

    companion object {
        // The owner is the activity, so every fragment in it gets one shared
        // LessonSharedViewModelImpl; requireActivity() throws if the fragment is not attached.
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
