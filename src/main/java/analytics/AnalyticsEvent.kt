package analytics

import com.belriria.student.model.core.LessonType
import com.google.gson.annotations.SerializedName
import dashboard.lesson.content.LessonSource

/**
 * An event sent to the analytics services.
 *
 * Each event names itself per service: [firebaseKey] for Firebase, [facebookKey] for Facebook and
 * [appsFlyerKey] for AppsFlyer; a service whose key is null does not receive the event. The other fields of
 * an event become its parameters (see [toBundle], which leaves these three keys out).
 */
sealed class AnalyticsEvent(
    val firebaseKey: String?,
    val facebookKey: String? = null,
    val appsFlyerKey: String? = null,
) {

    /** The lesson events, which are kept pending per [lessonType] until the lesson starts or ends. */
    sealed class LessonEvent(
        firebaseKey: String?,
        facebookKey: String? = null,
        appsFlyerKey: String? = null,
    ) : AnalyticsEvent(firebaseKey, facebookKey, appsFlyerKey) {
        abstract val lessonId: Long?
        abstract val lessonType: LessonType
        abstract val source: LessonSource
        abstract val continueFlow: Boolean
        abstract val targetLanguage: String?
        abstract val sourceLanguage: String?
        abstract val level: Int?

        val lessonSource: LessonSource
            get() = source
    }

    /** A lesson was started. Inserted as pending when a lesson is opened, sent when it has loaded. */
    data class LessonSessionBuilder(
        @SerializedName("lesson_id") override val lessonId: Long? = null,
        @SerializedName("lesson_type") override val lessonType: LessonType,
        @SerializedName("source") override val source: LessonSource,
        @SerializedName("continue_flow") override val continueFlow: Boolean = false,
        @SerializedName("target_language") override val targetLanguage: String? = null,
        @SerializedName("source_language") override val sourceLanguage: String? = null,
        @SerializedName("level") override val level: Int? = null,
    ) : LessonEvent("lesson_start", "lesson_start", "lesson_start")

    /** A lesson was completed. Inserted as pending when a lesson is opened, sent with the lesson's result. */
    data class LessonPreviewEvent(
        @SerializedName("lesson_id") override val lessonId: Long? = null,
        @SerializedName("lesson_type") override val lessonType: LessonType,
        @SerializedName("source") override val source: LessonSource,
        @SerializedName("continue_flow") override val continueFlow: Boolean = false,
        @SerializedName("target_language") override val targetLanguage: String? = null,
        @SerializedName("source_language") override val sourceLanguage: String? = null,
        @SerializedName("level") override val level: Int? = null,
        @SerializedName("solution_percentage") val solutionPercentage: Int? = null,
    ) : LessonEvent("lesson_completed", "lesson_completed", "lesson_completed")

    /** The login events, which are kept pending per [method] until the login succeeds. */
    sealed class LoginEvent(
        firebaseKey: String?,
        facebookKey: String? = null,
        appsFlyerKey: String? = null,
    ) : AnalyticsEvent(firebaseKey, facebookKey, appsFlyerKey) {
        abstract val method: Login.Provider
    }

    /** A login with a third-party provider. */
    data class Login(
        @SerializedName("source") val source: Source?,
        @SerializedName("method") override val method: Provider,
    ) : LoginEvent("login", "login", "af_login") {

        constructor(method: Provider) : this(null, method)

        enum class Source {
            @SerializedName("settings") SETTINGS,
        }

        /** [value] is the provider's id, as in `AuthenticationProvider.id`. */
        enum class Provider(val value: String) {
            @SerializedName("facebook") FACEBOOK("facebook"),
            @SerializedName("google") GOOGLE("google"),
        }
    }

    /** The third-party login screen was opened from [screen] to log in with [source]. */
    data class LoginPending(
        @SerializedName("screen") val screen: Screen,
        @SerializedName("login_source") val source: Source,
    ) : AnalyticsEvent("login_pending") {

        enum class Screen {
            @SerializedName("welcome_screen") WELCOME_SCREEN,
            @SerializedName("study_plan") STUDY_PLAN,
            @SerializedName("pro_welcome") PRO_WELCOME,
        }

        enum class Source {
            @SerializedName("facebook") FACEBOOK,
            @SerializedName("google") GOOGLE,
        }
    }

    /** A speech recognition session, kept pending while the recognizer runs. Times are in milliseconds. */
    data class PendingEventUpdate(
        @SerializedName("start_time") val startTime: Long = System.currentTimeMillis(),
        @SerializedName("end_time") val endTime: Long? = null,
        @SerializedName("timestamp") val timestamp: Long? = null,
        @SerializedName("elapsed") val elapsed: Long = 0L,
        @SerializedName("fired_timestamp") val firedTimestamp: Long? = null,
        @SerializedName("error") val error: String? = null,
    ) : AnalyticsEvent("speech_recognition")

    data class SalesShownEvent(
        @SerializedName("position") val position: SalesPaywallPosition,
        @SerializedName("has_trial") val hasTrial: Boolean,
    ) : AnalyticsEvent("sales_shown", "sales_shown", "sales_shown") {

        enum class SalesPaywallPosition {
            @SerializedName("weekend") WEEKEND,
            @SerializedName("onboarding") ONBOARDING,
            @SerializedName("esp_onboarding") ESP_ONBOARDING,
            @SerializedName("timer_expired") TIMER_EXPIRED,
            @SerializedName("locked") LOCKED,
            @SerializedName("level_up") LEVEL_UP,
            @SerializedName("shop") SHOP,
            @SerializedName("not_loaded") NOT_LOADED,
        }
    }

    data class SalesCtaEvent(
        @SerializedName("type") val type: SalesCtaType,
    ) : AnalyticsEvent("sales_cta", "sales_cta", "sales_cta") {

        enum class SalesCtaType {
            @SerializedName("study_plan_continue") STUDY_PLAN_CONTINUE,
            @SerializedName("sales_screen_close") SALES_SCREEN_CLOSE,
            @SerializedName("sales_screen_cta") SALES_SCREEN_CTA,
            @SerializedName("kreta_button") KRETA_BUTTON,
            @SerializedName("start_learning") START_LEARNING,
            @SerializedName("login_options") LOGIN_OPTIONS,
            @SerializedName("terms_accepted") TERMS_ACCEPTED,
        }
    }

    data class InAppMessageShownEvent(
        @SerializedName("label") val label: String,
    ) : AnalyticsEvent("in_app_message_shown")

    data class InAppMessageButtonEvent(
        @SerializedName("label") val label: String,
        @SerializedName("button_id") val buttonId: Int,
    ) : AnalyticsEvent("in_app_message_button")

    /** Onboarding: the learned language was chosen (its code, upper case). */
    data class TargetLanguageSelected(
        @SerializedName("language") val language: String,
    ) : AnalyticsEvent("target_language_selected")

    /** The interface (source) language was chosen (its code, upper case). */
    data class SourceLanguageSelected(
        @SerializedName("language") val language: String,
    ) : AnalyticsEvent("source_language_selected")

    /** Onboarding: the language level was chosen; -1 stands for the placement test. */
    data class LanguageLevelSelected(
        @SerializedName("level") val level: Int,
    ) : AnalyticsEvent("language_level_selected")

    /** The language or course was changed on the dashboard (its code, upper case). */
    data class LanguageSelected(
        @SerializedName("language") val language: String,
    ) : AnalyticsEvent("language_selected")

    /** The level was changed on the dashboard; -1 stands for the placement test. */
    data class LevelSelected(
        @SerializedName("level") val level: Int,
    ) : AnalyticsEvent("level_selected")

    data class PlayerError(
        @SerializedName("error") val error: String,
    ) : AnalyticsEvent("youtube_player_error")

    data class ConnectionTypeEvent(
        @SerializedName("connection_type") val connectionType: String,
    ) : AnalyticsEvent("connection_error")

    data class WidgetEnabled(
        @SerializedName("size") val size: WidgetSize,
    ) : AnalyticsEvent("widget_enabled")

    data class WidgetDisabled(
        @SerializedName("size") val size: WidgetSize,
    ) : AnalyticsEvent("widget_disabled")

    enum class WidgetSize {
        @SerializedName("small") SMALL,
        @SerializedName("large") LARGE,
    }

    data object TrialStarted : AnalyticsEvent("trial_started", "StartTrial", "af_start_trial")

    data object ActivatePromotionCodeOpened : AnalyticsEvent("activate_promotion_code_opened")

    data object FirstTimeOnIsland : AnalyticsEvent("first_time_on_island")

    data object ChargedAlertShown : AnalyticsEvent("charged_alert_shown")

    data object DktLogin : AnalyticsEvent("dkt_login")

    data object DktLoginAttempt : AnalyticsEvent("dkt_login_attempt")

    data object KretaButtonClicked : AnalyticsEvent("kreta_button_clicked")

    data object MissingAuthToken : AnalyticsEvent("missing_auth_token")

    /** The first start of the app; kept pending until the onboarding is done. */
    data object PendingOnboarding : AnalyticsEvent("onboarding_completed", "onboarding_completed", "onboarding_completed")

    data object ResetAuthState : AnalyticsEvent("reset_auth_state")

    /** Onboarding: the learned language, for the advertising services only. */
    data object German : AnalyticsEvent(null, "onboarding_german", "onboarding_german")

    data object English : AnalyticsEvent(null, "onboarding_english", "onboarding_english")

    data object Spanish : AnalyticsEvent(null, "onboarding_spanish", "onboarding_spanish")

    data object French : AnalyticsEvent(null, "onboarding_french", "onboarding_french")

    data object Hungarian : AnalyticsEvent(null, "onboarding_hungarian", "onboarding_hungarian")

    /** An institution (public administration) login event, with the portal's app id and origin. */
    class InstitutionEvent(
        name: String,
        @SerializedName("app_id") val appId: String? = null,
        @SerializedName("origin") val origin: String? = null,
    ) : AnalyticsEvent(name, name)
}
