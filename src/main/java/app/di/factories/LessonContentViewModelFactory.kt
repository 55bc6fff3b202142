/*
 * Fetches the AudioPlayerViewModelImpl kept in the lesson-content fragment's ViewModelStore. It is
 * created through ViewModelFactoryWrapper around the exercise use case only on the first request,
 * and later calls for the same fragment reuse the stored instance.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.di.internal.Factory
import app.di.internal.InstanceFactory
import app.audio.playback.AudioPlayerViewModelImpl
import app.audio.playback.ExerciseUseCase
import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonContentFragment

class LessonContentViewModelFactory(
    private val module: BillingModule,
    private val fragmentProvider: InstanceFactory<LessonContentFragment>,
    private val providerProvider: ExerciseUseCase
) : Factory<Any> {
    override fun get(): Any {
        return ViewModelProvider(
            fragmentProvider.get(),
            ViewModelFactoryWrapper(providerProvider)
        )[AudioPlayerViewModelImpl::class.java]
    }
}
