/*
 * Returns the AudioPlayerViewModelImpl stored under its class key in the drag-and-drop fragment's
 * ViewModelStore. It is created through ViewModelFactoryWrapper around the exercise use case only
 * on that fragment's first request. Later calls get the stored instance back, uncast, as Any.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.di.internal.Factory
import app.di.internal.InstanceFactory
import app.audio.playback.AudioPlayerViewModelImpl
import app.audio.playback.ExerciseUseCase
import com.belriria.student.feature.dashboard.learning.exercise.drag_and_drop.DragAndDropFragment

class DragAndDropViewModelFactory(
    private val module: DragAndDropModule,
    private val fragmentProvider: InstanceFactory<DragAndDropFragment>,
    private val providerProvider: ExerciseUseCase
) : Factory<Any> {
    override fun get(): Any {
        return ViewModelProvider(
            fragmentProvider.get(),
            ViewModelFactoryWrapper(providerProvider)
        )[AudioPlayerViewModelImpl::class.java]
    }
}
