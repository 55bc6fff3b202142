/*
 * Fetches the DalsaLixLessonViewModel from the lesson-content fragment's ViewModelStore by class
 * key. It is built once through ViewModelFactoryWrapper around the injected lesson provider, and
 * repeat calls for that fragment return the stored instance.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.di.internal.Factory
import app.di.internal.InstanceFactory
import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonContentFragment
import lesson.DalsaLixLessonProvider
import youtube.player.DalsaLixLessonViewModel

class LessonContentTaskViewModelFactory(
    private val module: BillingModule,
    private val fragmentProvider: InstanceFactory<LessonContentFragment>,
    private val providerProvider: DalsaLixLessonProvider
) : Factory<Any> {
    override fun get(): Any {
        return ViewModelProvider(
            fragmentProvider.get(),
            ViewModelFactoryWrapper(providerProvider)
        )[DalsaLixLessonViewModel::class.java]
    }
}
