package draganddrop

import app.audio.playback.AudioPlayerViewModel
import app.exercise.subscriptions.ExerciseViewModel
import app.quiz.DragAndDropItem
import app.quiz.PotentialAnswer
import com.belriria.student.model.learning.exercise.DragAndDropExercise
import exercise.mapping.ExerciseWithGapsSolutionEvaluation
import kotlinx.coroutines.flow.StateFlow

/** View model of DragAndDropFragment: the words placed in the solving field and the words left to drag. */
interface DragAndDropViewModel :
    ExerciseViewModel<DragAndDropExercise, ExerciseWithGapsSolutionEvaluation>, AudioPlayerViewModel, DragAndDropDispatcher {
    val itemsInSolvingField: StateFlow<List<DragAndDropItem>>
    val dragOptions: StateFlow<List<PotentialAnswer>>
}
