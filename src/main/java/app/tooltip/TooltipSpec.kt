/*
 * Enumerates the tooltips as subtypes of one sealed class, each pairing a text resource with
 * visuals and an optional step counter. BalloonTooltipFactory reads textRes, visuals, counter and
 * acknowledgeRes to build the balloon, and DismissCallback calls onDismiss when the balloon
 * closes. Counters that share a total number the steps across entries: HomeLevel, HomeStreak,
 * HomeSectionIndicators and HomeNextLessonContinue are steps 1 to 4 of 4.
 */
package app.tooltip

import androidx.annotation.StringRes
import com.belriria.student.R

sealed class TooltipSpec(
    @StringRes val textRes: Int,
    val visuals: TooltipVisuals,
    val counter: TooltipCounter? = null,
) : TooltipConfig {

    /**
     * Null by default; among these entries, only AiChatbotTranslations overrides it, with a lambda
     * supplied at construction.
     */
    open val onDismiss: (() -> Unit)? = null
    /**
     * This value is not open, so every spec shows the same acknowledge label.
     */
    val acknowledgeRes: Int = R.string.tooltip_button_ok

    /**
     * Matches HomeUpdateBonusLessons in text, width and counter, and differs only in passing
     * overlayRadius = null explicitly.
     */
    data object HomeUpdateBonusLessonsScrollToEnd : TooltipSpec(
        textRes = R.string.tooltip_update_home_bonus,
        visuals = TooltipVisuals(
            widthRes = 2131166121,
            overlayRadius = null,
        ),
        counter = TooltipCounter(2, 3),
    )

    /**
     * No arrowPosition is set, so the factory centres the arrow on the anchor.
     */
    data object HomeStars : TooltipSpec(
        textRes = R.string.home_tooltip_star_text,
        visuals = TooltipVisuals(
            widthRes = 2131166118,
        ),
        counter = TooltipCounter(1, 2),
    )

    /**
     * arrowPosition is set, so the arrow sits at that float's fraction along the balloon.
     */
    data object HomeStreak : TooltipSpec(
        textRes = R.string.home_tooltip_streak_text,
        visuals = TooltipVisuals(
            widthRes = 2131166120,
            arrowPosition = 2131166119,
        ),
        counter = TooltipCounter(2, 4),
    )

    data object HomeLevel : TooltipSpec(
        textRes = R.string.home_tooltip_level_text,
        visuals = TooltipVisuals(
            widthRes = 2131166113,
            arrowPosition = 2131166112,
        ),
        counter = TooltipCounter(1, 4),
    )

    data object HomePracticeTab : TooltipSpec(
        textRes = R.string.home_tooltip_practice_tab_text,
        visuals = TooltipVisuals(
            widthRes = 2131166116,
        ),
        counter = TooltipCounter(2, 2),
    )

    data object HomeSectionIndicators : TooltipSpec(
        textRes = R.string.home_tooltip_section_indicators_text,
        visuals = TooltipVisuals(
            widthRes = 2131166117,
        ),
        counter = TooltipCounter(3, 4),
    )

    data object HomeNextLessonContinue : TooltipSpec(
        textRes = R.string.home_tooltip_next_lesson_continue_text,
        visuals = TooltipVisuals(
            widthRes = 2131166115,
            arrowPosition = 2131166114,
        ),
        counter = TooltipCounter(4, 4),
    )

    data object AiChatbotExpressionsPanel : TooltipSpec(
        textRes = R.string.ai_chatbot_session_expressions_panel_tooltip,
        visuals = TooltipVisuals(
            widthRes = 2131166105,
        ),
        counter = TooltipCounter(1, 2),
    )

    /**
     * A data class rather than an object because it carries onDismiss; equality compares that
     * lambda, so instances built with different lambdas are unequal.
     */
    data class AiChatbotTranslations(
        override val onDismiss: () -> Unit,
    ) : TooltipSpec(
        textRes = R.string.ai_chatbot_session_translations_tooltip,
        visuals = TooltipVisuals(
            widthRes = 2131166107,
        ),
        counter = TooltipCounter(2, 2),
    )

    data object PracticeVocabularyStrength : TooltipSpec(
        textRes = R.string.practice_tooltip_vocab_strength_text,
        visuals = TooltipVisuals(
            widthRes = 2131166128,
        ),
        counter = TooltipCounter(2, 2),
    )

    /**
     * No counter is set, so the progress label shows the factory's fallback string; the validation
     * sheet and flash card entries below share this.
     */
    data object ProfileSettings : TooltipSpec(
        textRes = R.string.profile_tooltip_settings_text,
        visuals = TooltipVisuals(
            widthRes = 2131166131,
        ),
    )

    data object HomeUpdateNextLessonContinue : TooltipSpec(
        textRes = R.string.home_update_tooltip_next_lesson_continue_text,
        visuals = TooltipVisuals(
            widthRes = 2131166123,
            arrowPosition = 2131166122,
        ),
        counter = TooltipCounter(3, 3),
    )

    data object ValidationSheetMiniGrammar : TooltipSpec(
        textRes = R.string.validation_sheet_mini_grammar_explanation,
        visuals = TooltipVisuals(
            widthRes = 2131166134,
        ),
    )

    data object ValidationSheetDragging : TooltipSpec(
        textRes = R.string.validation_sheet_dragging_explanation,
        visuals = TooltipVisuals(
            widthRes = 2131166133,
            arrowPosition = 2131166132,
        ),
    )

    /**
     * HomeUpdateSectionIndicators, HomeUpdateBonusLessons and HomeUpdateNextLessonContinue count
     * as steps 1, 2 and 3 of 3.
     */
    data object HomeUpdateSectionIndicators : TooltipSpec(
        textRes = R.string.home_tooltip_update_section_indicators_text,
        visuals = TooltipVisuals(
            widthRes = 2131166124,
        ),
        counter = TooltipCounter(1, 3),
    )

    data object HomeUpdateBonusLessons : TooltipSpec(
        textRes = R.string.tooltip_update_home_bonus,
        visuals = TooltipVisuals(
            widthRes = 2131166121,
        ),
        counter = TooltipCounter(2, 3),
    )

    data object FlashCardLike : TooltipSpec(
        textRes = R.string.flash_card_like_tooltip_text,
        visuals = TooltipVisuals(
            widthRes = 2131166111,
            arrowPosition = 2131166110,
        ),
    )

    /**
     * Shares TooltipCounter(1, 2) with HomeStars and AiChatbotExpressionsPanel, so their progress
     * labels read the same.
     */
    data object PracticePager : TooltipSpec(
        textRes = R.string.practice_pager_tooltip_text,
        visuals = TooltipVisuals(
            widthRes = 2131166127,
        ),
        counter = TooltipCounter(1, 2),
    )
}
