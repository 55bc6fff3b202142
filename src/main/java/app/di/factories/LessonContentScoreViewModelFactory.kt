/*
 * Provides the transcript view model for the lesson-content fragment, keyed by
 * LessonTranscriptViewModelImpl in that fragment's own ViewModelStore. The activity-scoped lesson
 * factory shares its instance across the activity; this one does not, and its instance ends with
 * the fragment's store. The companion function builds it through ViewModelFactoryWrapper only when
 * the store has none. It then casts it to the LessonTranscriptViewModel interface.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.di.internal.Factory
import app.di.internal.Provider
import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonContentFragment
import app.di.internal.Provider as InstanceProvider
import lesson.transcript.LessonTranscriptViewModel
import lesson.transcript.LessonTranscriptViewModelImpl

class LessonContentScoreViewModelFactory(module: BillingModule, fragmentProvider: Provider<LessonContentFragment>,
    providerProvider: Provider<LessonTranscriptViewModelImpl>) : Factory<Any> {
    private var module: BillingModule = module

    private var fragmentProvider: Provider<LessonContentFragment> = fragmentProvider

    private var providerProvider: Provider<LessonTranscriptViewModelImpl> = providerProvider

    override fun get(): Any = provideLessonContentScoreViewModel(
        module = this.module,
        fragment = fragmentProvider.get(),
        provider = providerProvider
    )

    companion object {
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
