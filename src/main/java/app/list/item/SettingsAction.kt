/*
 * Defines the closed set of rows that a settings list can show. Each subclass fixes its own id,
 * title and optional description string resources, trailing control kind (ActionType) and visual
 * group (ActionStyle), so callers choose a row only by picking a subclass. Rows with no state are
 * data objects, which act as singletons. Rows that carry a toggle or check state are data classes,
 * whose flag is their only per-instance data. Because the class is sealed, a `when` expression
 * over SettingsAction must name every subclass, so adding one forces each such expression to
 * handle it.
 */
package app.list.item

import com.belriria.student.R
import app.model.LongIdentified

/**
 * Every subclass passes fixed literal values here. Every id declared below is distinct, so a new
 * subclass must take an id that is not yet used. A null descStringRes means the row has no
 * description line.
 */
sealed class SettingsAction(
    override val id: Long,
    val titleStringRes: Int,
    val descStringRes: Int?,
    val actionType: ActionType,
    val style: ActionStyle
) : SettingsListItem, LongIdentified {
    /**
     * Declared first with id 0. It is one of the few rows with a description resource.
     */
    data object OpenVocabularyLessonForChatbot : SettingsAction(
        titleStringRes = R.string.settings_open_lesson_chatbot,
        id = 0L,
        descStringRes = R.string.settings_open_lesson_description,
        actionType = ActionType.ARROW,
        style = ActionStyle.LESSON_MENU
    )

    /**
     * A stateless row with an arrow control in the lesson-menu group.
     */
    data object ConversationSpeed : SettingsAction(
        id = 1L,
        titleStringRes = R.string.settings_conversation_speed,
        descStringRes = null,
        actionType = ActionType.ARROW,
        style = ActionStyle.LESSON_MENU
    )

    /**
     * The id stays 2 whatever isEnabled holds. Data-class equality covers only isEnabled, so
     * SilentMode(true) and SilentMode(false) share an id but are not equal. That lets the same row
     * be recognised while its switch state changes.
     */
    data class SilentMode(val isEnabled: Boolean) : SettingsAction(
        id = 2L,
        titleStringRes = R.string.settings_silent_mode,
        descStringRes = null,
        actionType = ActionType.SWITCH,
        style = ActionStyle.LESSON_MENU
    )

    /**
     * ActionType.NONE means this row has no trailing control, unlike the ARROW and SWITCH rows
     * around it.
     */
    data object RestartConversation : SettingsAction(
        id = 3L,
        titleStringRes = R.string.settings_restart_conversation,
        descStringRes = null,
        actionType = ActionType.NONE,
        style = ActionStyle.LESSON_MENU
    )

    /**
     * A stateless lesson-menu row with no trailing control, named as it stands.
     */
    data object ShowSoltaTix : SettingsAction(
        id = 4L,
        titleStringRes = R.string.settings_show_conversation_guide,
        descStringRes = null,
        actionType = ActionType.NONE,
        style = ActionStyle.LESSON_MENU
    )

    /**
     * One of the rows whose description is fixed and not null.
     */
    data object ReportError : SettingsAction(
        id = 5L,
        titleStringRes = R.string.settings_report_error,
        descStringRes = R.string.settings_report_error_description,
        actionType = ActionType.ARROW,
        style = ActionStyle.LESSON_MENU
    )

    /**
     * Equality and copy() cover both isEnabled and type. The description below is computed once
     * from type when the instance is built, so instances with different scopes show different text
     * under the same id 6.
     */
    data class SlowAudio(
        val isEnabled: Boolean,
        val type: SlowAudioScope
    ) : SettingsAction(
        id = 6L,
        titleStringRes = R.string.settings_slow_audio,
        descStringRes = when (type) {
            // For example, SlowAudio(true, SlowAudioScope.SETTINGS) takes the next branch's
            // settings_slow_audio_description. Because this `when` is used as a value, a new
            // SlowAudioScope constant will not compile until it gets a branch here.
            SlowAudioScope.LESSON_MENU -> R.string.global_slow_audio_description
            SlowAudioScope.SETTINGS -> R.string.settings_slow_audio_description
        },
        actionType = ActionType.SWITCH,
        style = ActionStyle.LESSON_MENU
    )

    /**
     * Styled as an ordinary SETTING row, not as DESTRUCTIVE like DeleteProfile.
     */
    data object Logout : SettingsAction(
        id = 7L,
        titleStringRes = R.string.global_logout,
        descStringRes = null,
        actionType = ActionType.NONE,
        style = ActionStyle.SETTING
    )

    /**
     * The only subclass with ActionStyle.DESTRUCTIVE.
     */
    data object DeleteProfile : SettingsAction(
        id = 8L,
        titleStringRes = R.string.settings_delete_profile,
        descStringRes = null,
        actionType = ActionType.NONE,
        style = ActionStyle.DESTRUCTIVE
    )

    data object DebugUi : SettingsAction(
        id = 9L,
        titleStringRes = R.string.settings_debug_ui,
        descStringRes = null,
        actionType = ActionType.NONE,
        style = ActionStyle.SETTING
    )

    data object JoinToClassroomClass : SettingsAction(
        id = 10L,
        titleStringRes = R.string.settings_join_class_room_class,
        descStringRes = null,
        actionType = ActionType.NONE,
        style = ActionStyle.SETTING
    )

    /**
     * This row and the next four (ids 11 to 15) are the only rows with ActionStyle.FAQ, and all of
     * them use an arrow control.
     */
    data object ShopFaqProVsFreeDifferences : SettingsAction(
        id = 11L,
        titleStringRes = R.string.settings_shop_faq_pro_vs_free_differences,
        descStringRes = null,
        actionType = ActionType.ARROW,
        style = ActionStyle.FAQ
    )

    data object ShopFaq7DayTrial : SettingsAction(
        id = 12L,
        titleStringRes = R.string.settings_shop_faq_7_day_trial,
        descStringRes = null,
        actionType = ActionType.ARROW,
        style = ActionStyle.FAQ
    )

    data object ShopFaqLearnOnMultipleDevices : SettingsAction(
        id = 13L,
        titleStringRes = R.string.settings_shop_faq_learn_on_multiple_devices,
        descStringRes = null,
        actionType = ActionType.ARROW,
        style = ActionStyle.FAQ
    )

    data object ShopFaqGiftPro : SettingsAction(
        id = 14L,
        titleStringRes = R.string.settings_shop_faq_gift_pro,
        descStringRes = null,
        actionType = ActionType.ARROW,
        style = ActionStyle.FAQ
    )

    data object ShopFaqWhyChooseBelririaPro : SettingsAction(
        id = 15L,
        titleStringRes = R.string.settings_shop_faq_why_choose_belriria_pro,
        descStringRes = null,
        actionType = ActionType.ARROW,
        style = ActionStyle.FAQ
    )

    data object ProDetails : SettingsAction(
        id = 16L,
        titleStringRes = R.string.settings_pro_details,
        descStringRes = null,
        actionType = ActionType.ARROW,
        style = ActionStyle.SETTING
    )

    /**
     * The ids jump from 16 to 18 here; 17 and 23 are not used by any subclass, so ids cannot serve
     * as contiguous indexes.
     */
    data object Theme : SettingsAction(
        id = 18L,
        titleStringRes = R.string.settings_theme,
        descStringRes = null,
        actionType = ActionType.NONE,
        style = ActionStyle.SETTING
    )

    data object Survey : SettingsAction(
        id = 19L,
        titleStringRes = R.string.settings_survey,
        descStringRes = null,
        actionType = ActionType.ARROW,
        style = ActionStyle.SETTING
    )

    data object RateUs : SettingsAction(
        id = 20L,
        titleStringRes = R.string.settings_rate_us,
        descStringRes = null,
        actionType = ActionType.ARROW,
        style = ActionStyle.SETTING
    )

    data object LikeOnFacebook : SettingsAction(
        id = 21L,
        titleStringRes = R.string.settings_like_on_facebook,
        descStringRes = null,
        actionType = ActionType.ARROW,
        style = ActionStyle.SETTING
    )

    data object Faq : SettingsAction(
        id = 22L,
        titleStringRes = R.string.settings_faq,
        descStringRes = null,
        actionType = ActionType.ARROW,
        style = ActionStyle.SETTING
    )

    /**
     * PrivacyPolicy takes id 25 but is declared before Terms with id 24, so sorting rows by id
     * would place Terms first.
     */
    data object PrivacyPolicy : SettingsAction(
        id = 25L,
        titleStringRes = R.string.settings_privacy_policy,
        descStringRes = null,
        actionType = ActionType.ARROW,
        style = ActionStyle.SETTING
    )

    data object Terms : SettingsAction(
        id = 24L,
        titleStringRes = R.string.settings_terms,
        descStringRes = null,
        actionType = ActionType.ARROW,
        style = ActionStyle.SETTING
    )

    data object ClearCache : SettingsAction(
        id = 26L,
        titleStringRes = R.string.settings_clear_cache,
        descStringRes = null,
        actionType = ActionType.NONE,
        style = ActionStyle.SETTING
    )

    /**
     * LightMode, DarkMode and FollowSystemDefault are the only CHECK_MARK rows, each with its own
     * isChecked. Nothing in this class ties the three flags together.
     */
    data class LightMode(
        val isChecked: Boolean
    ) : SettingsAction(
        id = 27L,
        titleStringRes = R.string.global_light,
        descStringRes = null,
        actionType = ActionType.CHECK_MARK,
        style = ActionStyle.SETTING
    )

    data class DarkMode(
        val isChecked: Boolean
    ) : SettingsAction(
        id = 28L,
        titleStringRes = R.string.global_dark,
        descStringRes = null,
        actionType = ActionType.CHECK_MARK,
        style = ActionStyle.SETTING
    )

    data class FollowSystemDefault(
        val isChecked: Boolean
    ) : SettingsAction(
        id = 29L,
        titleStringRes = R.string.global_follow_system_default,
        descStringRes = null,
        actionType = ActionType.CHECK_MARK,
        style = ActionStyle.SETTING
    )

    data object RestorePurchase : SettingsAction(
        id = 30L,
        titleStringRes = R.string.settings_restore_purchase,
        descStringRes = null,
        actionType = ActionType.ARROW,
        style = ActionStyle.SETTING
    )

    data object LearningAid : SettingsAction(
        id = 31L,
        titleStringRes = R.string.settings_learning_aid,
        descStringRes = null,
        actionType = ActionType.ARROW,
        style = ActionStyle.SETTING
    )

    /**
     * One of six SWITCH rows, all of which carry a boolean isEnabled. This one belongs to the
     * lesson-menu group.
     */
    data class AutomaticChatbotHelp(
        val isEnabled: Boolean
    ) : SettingsAction(
        id = 32L,
        titleStringRes = R.string.settings_auto_chatbot_help,
        descStringRes = null,
        actionType = ActionType.SWITCH,
        style = ActionStyle.LESSON_MENU
    )

    /**
     * A stateless row with no control. It is declared just before the two consent switches.
     */
    data object ConsentMode : SettingsAction(
        id = 33L,
        titleStringRes = R.string.settings_consent_mode,
        descStringRes = null,
        actionType = ActionType.NONE,
        style = ActionStyle.SETTING
    )

    /**
     * A SETTING-group switch whose id 34 stays fixed while isEnabled changes, as with the other
     * switch rows.
     */
    data class AnalyticalConsent(
        val isEnabled: Boolean
    ) : SettingsAction(
        id = 34L,
        titleStringRes = R.string.global_analytical,
        descStringRes = null,
        actionType = ActionType.SWITCH,
        style = ActionStyle.SETTING
    )

    data class MarketingConsent(
        val isEnabled: Boolean
    ) : SettingsAction(
        id = 35L,
        titleStringRes = R.string.global_marketing,
        descStringRes = null,
        actionType = ActionType.SWITCH,
        style = ActionStyle.SETTING
    )

    /**
     * A stateless lesson-menu row with no trailing control, named as it stands.
     */
    data object ShowAiSoltaTix : SettingsAction(
        id = 36L,
        titleStringRes = R.string.settings_ai_conversation_guide,
        descStringRes = null,
        actionType = ActionType.NONE,
        style = ActionStyle.LESSON_MENU
    )

    /**
     * An arrow row in the lesson-menu group.
     */
    data object ShowLessonTranscript : SettingsAction(
        id = 37L,
        titleStringRes = R.string.settings_show_lesson_transcript,
        descStringRes = null,
        actionType = ActionType.ARROW,
        style = ActionStyle.LESSON_MENU
    )

    /**
     * Holds the highest id, 38. A new subclass needs an id no other subclass uses, such as 39 or
     * one of the unused 17 and 23.
     */
    data class HapticFeedback(
        val isEnabled: Boolean
    ) : SettingsAction(
        id = 38L,
        titleStringRes = R.string.settings_haptic_feedback,
        descStringRes = null,
        actionType = ActionType.SWITCH,
        style = ActionStyle.LESSON_MENU
    )
}
