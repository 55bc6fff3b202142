/*
 * The picture finder view model exposes picture results and feedback as nullable state flows, and
 * accepts restart and target-selection calls.
 */
package app.exercise.picture

import app.exercise.subscriptions.ExerciseViewModel
import app.model.Coordinate
import app.quiz.PotentialAnswer
import com.belriria.student.model.learning.exercise.PictureFinderExercise
import kotlinx.coroutines.flow.StateFlow

interface PictureFinderViewModel :
    ExerciseViewModel<PictureFinderExercise,
            ExerciseWithCoordinatesEvaluation> {
    fun observePictures(): StateFlow<List<EvaluatedGraphicalOption>?>
    fun restart()
    fun onTargetSelected(coordinate: Coordinate)
    fun observeFeedback(): StateFlow<PotentialAnswer?>
}
