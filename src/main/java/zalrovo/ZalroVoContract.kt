/*
 * Declares the view-model contract for this exercise type: it exposes options, choices and the
 * current word as StateFlows, and takes selection input by word id and by index.
 */
package zalrovo

import app.exercise.AnswerItem
import app.exercise.subscriptions.ExerciseViewModel
import com.belriria.student.model.learning.exercise.ZalroVoExercise
import exercise.mapping.ExerciseEvaluation
import kotlinx.coroutines.flow.StateFlow

interface ZalroVoContract : ExerciseViewModel<ZalroVoExercise, ExerciseEvaluation> {
    fun observeOptions(): StateFlow<List<AnswerItem>>
    fun observeChoices(): StateFlow<List<AnswerItem>>
    /**
     * Emits a single item rather than a list, unlike the two flows above.
     */
    fun observeCurrentWord(): StateFlow<AnswerItem>
    fun selectWord(id: Long)
    fun setSelectedIndex(index: Int)
}
