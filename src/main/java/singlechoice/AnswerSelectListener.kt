/*
 * Forwards a tapped answer to the view model as the answer to its bound question, ignoring the
 * position.
 */
package singlechoice

import app.exercise.AnswerItem

class AnswerSelectListener(
    val viewModel: SingleChoiceViewModel,
    val question: QuestionItem
) : Function2<AnswerItem, Int, Unit> {

    override fun invoke(answerItem: AnswerItem, position: Int) {
        viewModel.submitAnswer(question.id, answerItem.answer.id)
    }
}
