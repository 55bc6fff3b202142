package oddoneout

import app.exercise.AnswerItem
import app.exercise.subscriptions.ExerciseViewModel
import com.belriria.student.model.learning.exercise.OddOneOutExercise
import exercise.mapping.ExerciseEvaluation
import kotlinx.coroutines.flow.StateFlow

/** The odd-one-out exercise: its answers, one of which the user picks. */
interface OddOneOutViewModel : ExerciseViewModel<OddOneOutExercise, ExerciseEvaluation> {

    val answers: StateFlow<List<AnswerItem>>

    fun onAnswerSelected(answerId: Long)
}
