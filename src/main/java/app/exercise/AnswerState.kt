package app.exercise

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.belriria.student.R

/**
 * The look of an answer in an exercise (a choice card, a word tile, a pair slot): its [background]
 * and its [textColor], which the `answerBackground` and `textColorState` binding adapters apply.
 */
enum class AnswerState(
    @DrawableRes val background: Int,
    @ColorRes val textColor: Int,
) {
    /** Not chosen. */
    DEFAULT(R.drawable.bg_checkable_text_item, R.color.text_color_primary_day_1),

    /** Not chosen, on a white card. */
    DEFAULT_WHITE(R.drawable.dotgproofpal_button_2_bg_white, R.color.text_color_primary_day_1),

    /** Chosen, not evaluated yet. */
    SELECTED(R.drawable.dd_bg_answer_active, R.color.primary),

    /** Placed into the answer. */
    PLACED(R.drawable.bg_checkable_text_item, R.color.text_color_primary_day_1),
    CORRECT(R.drawable.dd_bg_answer_correct, R.color.correct_green),
    INCORRECT(R.drawable.dd_bg_answer_wrong, R.color.incorrect_red),

    /** A word tile that is not shown (its word has been placed). */
    TRANSPARENT(android.R.color.transparent, android.R.color.transparent),

    /** The gap in the answer where the next word goes. */
    DASH_SELECTED(R.drawable.dd_bg_answer_active, R.color.primary),

    /** An empty gap in the answer. */
    PLACEHOLDER(R.drawable.dd_bg_answer_missing, R.color.text_color_primary_day_1),

    /** Match the pairs: a slot without a paired item. */
    EMPTY(R.drawable.dd_bg_answer_missing, R.color.text_color_primary_day_1),

    /** Match the pairs: a slot with a paired item. */
    FILLED(R.drawable.bg_checkable_text_item, R.color.text_color_primary_day_1),

    /** Match the pairs: the selected slot, without a paired item. */
    SELECTED_AND_EMPTY(R.drawable.dd_bg_answer_active, R.color.primary),

    /** Match the pairs: the selected slot, with a paired item. */
    SELECTED_AND_FILLED(R.drawable.dd_bg_answer_active, R.color.primary),
}
