package app.dragdrop

import app.dragdrop.model.DragAndDropModel
import app.dragdrop.model.DragAndDropModelImpl
import app.quiz.PotentialAnswer
import kotlinx.coroutines.CoroutineScope

/** Creates the drag and drop model of an exercise from its words. */
class DragAndDropModelFactory {
    fun create(scope: CoroutineScope, words: List<PotentialAnswer>): DragAndDropModel =
        DragAndDropModelImpl(scope, words)
}
