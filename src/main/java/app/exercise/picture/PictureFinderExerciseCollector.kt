/*
 * Loads the current exercise's image into the fragment. collect suspends while it observes the
 * view model's current-exercise flow and passes each emission to a private collector. That
 * collector calls loadImage with the image URL and ignores emissions where the exercise or its
 * image is null.
 */
package app.exercise.picture

import com.belriria.student.feature.dashboard.learning.exercise.picture_finder.PictureFinderFragment
import com.belriria.student.model.learning.exercise.PictureFinderExercise
import kotlinx.coroutines.flow.FlowCollector

object PictureFinderExerciseCollector {

    suspend fun collect(fragment: PictureFinderFragment) {
        fragment.viewModel.observeCurrentExercise().collect(ExerciseImageCollector(fragment))
    }

    private class ExerciseImageCollector(private val fragment: PictureFinderFragment): FlowCollector<PictureFinderExercise?> {
        override suspend fun emit(value: PictureFinderExercise?) {
            value?.image?.let {
                fragment.loadImage(it.url)
            }
        }
    }
}
