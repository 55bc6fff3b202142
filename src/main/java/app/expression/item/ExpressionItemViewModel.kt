/*
 * Joins the expression and audio player view model contracts and adds showExpression for
 * displaying one Expression.
 */
package app.expression.item

import app.audio.playback.AudioPlayerViewModel
import app.base.ViewModelContract
import com.belriria.student.model.learning.expression.Expression
import feature.expression.ExpressionViewModel

interface ExpressionItemViewModel : ViewModelContract,
    ExpressionViewModel, AudioPlayerViewModel {

    fun showExpression(expression: Expression)

}
