/*
 * Styles an expression reference inside text as an underlined link in the primary color, and
 * forwards taps to the FlashCardModel callback.
 */
package app.streak.ui2

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.belriria.student.model.learning.expression.ExpressionReference
import flashcard.FlashCardModel
import com.belriria.student.R

class ExpressionClickableSpan(
    val clickHandler: FlashCardModel,
    val expressionReference: ExpressionReference,
    val textView: TextView
) : ClickableSpan() {
    override fun onClick(widget: View) {
        // If onExpressionClick is null, the tap does nothing.
        clickHandler.onExpressionClick?.invoke(expressionReference)
    }

    override fun updateDrawState(ds: TextPaint) {
        // textView only supplies the context used to resolve the color.
        ds.color = ContextCompat.getColor(textView.context, R.color.primary)
        ds.isUnderlineText = true
    }
}
