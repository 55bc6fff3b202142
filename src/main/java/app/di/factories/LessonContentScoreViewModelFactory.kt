package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.di.internal.Factory
import app.di.internal.Provider
import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonContentFragment
import app.di.internal.Provider as InstanceProvider
import lesson.transcript.LessonTranscriptViewModel
import lesson.transcript.LessonTranscriptViewModelImpl

/**
 * All three lateinit fields must be assigned before get() runs, or the first read throws.
 */
class LessonContentScoreViewModelFactory : Factory<Any> {
    private lateinit var module: BillingModule

    private lateinit var fragmentProvider: Provider<LessonContentFragment>

    private lateinit var providerProvider: Provider<LessonTranscriptViewModelImpl>

    override fun get(): Any = provideLessonContentScoreViewModel(
        module = this.module,
        fragment = fragmentProvider.get(),
        provider = providerProvider
    )

    companion object {
        // The owner is the fragment, not its activity, so this LessonTranscriptViewModelImpl is
        // shared only within that one fragment.
        @JvmStatic
        inline fun provideLessonContentScoreViewModel(
            module: BillingModule,
            fragment: LessonContentFragment,
            provider: InstanceProvider<LessonTranscriptViewModelImpl>
        ): LessonTranscriptViewModel =
            ((ViewModelProvider(
                fragment,
                ViewModelFactoryWrapper(
                    provider
                )
            )[LessonTranscriptViewModelImpl::class.java]) as LessonTranscriptViewModel)
    }
}
