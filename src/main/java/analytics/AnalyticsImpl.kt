/*
 * Forwards app analytics to Firebase, Facebook and AppsFlyer according to the user's stored
 * analytics and marketing consent. It also keeps an in-memory queue of pending events that callers
 * build up before sending. Two coroutines started at construction keep user properties and consent
 * in sync, and the consent collector sets isAnalyticsEnabled and starts or stops each SDK. Events
 * are queued with insertAll, looked up with get, edited with update, dropped with delete and sent
 * through remove, which hands each match to insert. insert sends at once: Firebase gets any event
 * with a firebaseKey, while Facebook and AppsFlyer get it only when marketing consent is stored as
 * accepted.
 */
package analytics

import com.facebook.appevents.AppEventsLogger
import app.settings.AppSettingsRepository
import app.user.UserEntity
import app.user.dao.UserDao
import app.di.usersettings.UserSettingKey
import app.di.usersettings.UserSettingsRepository
import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.facebook.FacebookSdk
import com.google.firebase.analytics.ConsentBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class AnalyticsImpl(
    private val applicationContext: Context,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val facebookAnalytics: AppEventsLogger,
    private val appsFlyerAnalytics: AppsFlyerLib,
    internal val userDao: UserDao,
    private val coroutineScope: CoroutineScope,
    private val gson: Gson,
    private val appSettingsRepository: AppSettingsRepository,
    internal val userSettingsRepository: UserSettingsRepository,
) : DataStore {

    /**
     * Starts false, so until the consent collector first emits, insert drops events and insertAll
     * queues only forced ones.
     */
    internal var isAnalyticsEnabled = false
    /**
     * Pending events in insertion order; get returns the first match, so an older event of the
     * same type and key shadows a newer one.
     */
    private val pendingEvents = ArrayList<AnalyticsEvent>()

    init {
        coroutineScope.launch {
            // collect handles one user at a time, so a new emission waits until the previous
            // setUserProperties call has finished suspending.
            userDao.getUserFlow(100L).filterNotNull().collect { setUserProperties(it) }
        }

        coroutineScope.launch {
            // combine emits once both settings have produced a value and again whenever either
            // changes; both are requested with false as the default.
            combine(
                userSettingsRepository.getSetting(UserSettingKey.ANALYTICAL_CONSENT_ACCEPTED, false),
                userSettingsRepository.getSetting(UserSettingKey.MARKETING_CONSENT_ACCEPTED, false),
            ) { analyticsAccepted, marketingAccepted -> analyticsAccepted to marketingAccepted }
                .collect { (analyticsAccepted, marketingAccepted) ->
                    isAnalyticsEnabled = analyticsAccepted
                    // Runs on every emission, so a change to marketing consent alone also re-runs
                    // startTracking or stopTracking with unchanged analytics consent.
                    updateConsent(analyticsAccepted, marketingAccepted)
                    // Only analytics consent decides tracking; marketing consent acts through
                    // updateConsent and the per-event check in insert.
                    if (analyticsAccepted) {
                        startTracking()
                        enableFirebaseAnalytics()
                    } else {
                        stopTracking()
                        disableFirebaseAnalytics()
                    }
                }
        }
    }

    internal fun startTracking() {
        FacebookSdk.setAutoLogAppEventsEnabled(true)
        appsFlyerAnalytics.start(applicationContext)
    }

    /**
     * Reverses startTracking in the opposite order, stopping AppsFlyer before turning off Facebook
     * automatic logging.
     */
    internal fun stopTracking() {
        appsFlyerAnalytics.stop(true, applicationContext)
        FacebookSdk.setAutoLogAppEventsEnabled(false)
    }

    internal fun enableFirebaseAnalytics() = firebaseAnalytics.setAnalyticsCollectionEnabled(true)

    internal fun disableFirebaseAnalytics() = firebaseAnalytics.setAnalyticsCollectionEnabled(false)

    /**
     * Suspends on the first value of the analytics properties flow and of the instance id flow, so
     * the later properties are set only once both are available.
     */
    internal suspend fun setUserProperties(user: UserEntity) {
        firebaseAnalytics.setUserId(user.id.toString())
        appsFlyerAnalytics.setCustomerUserId(user.id.toString())

        val insightsData = appSettingsRepository.analyticsProperties.first()

        firebaseAnalytics.setUserProperty("user_level", user.currentLevel.toString())
        firebaseAnalytics.setUserProperty("pro_status", user.isPro.toString())
        // ifEmpty turns an empty provider list into null, so customer_type is not set at all; for
        // example, the list [google, apple] becomes "google, apple".
        user.linkedProviders.ifEmpty { null }?.let {
            firebaseAnalytics.setUserProperty("customer_type", it.joinToString(", "))
        }
        firebaseAnalytics.setUserProperty(
            "in_trial",
            insightsData.inTrialPeriod.toString()
        )
        firebaseAnalytics.setUserProperty(
            "user_streak",
            insightsData.currentStreak.toString()
        )
        val instanceId = appSettingsRepository.getInstanceId().first()
        firebaseAnalytics.setUserProperty("instance_id", instanceId)

        // Set only when the test info exists: "A" when its product is null, "B" otherwise.
        user.abInfo?.onboardingTrialSalesScreenAbTest?.let {
            firebaseAnalytics.setUserProperty("sales_ab_202408", if (it.product == null) "A" else "B")
        }
    }

    private fun Boolean.toConsentState(): FirebaseAnalytics.ConsentStatus =
        if (this) FirebaseAnalytics.ConsentStatus.GRANTED else FirebaseAnalytics.ConsentStatus.DENIED

    /**
     * Analytics consent controls only analytics storage, while marketing consent controls the
     * three ad fields together; for example, (true, false) grants analytics storage and denies ad
     * storage, ad user data and ad personalization.
     */
    internal fun updateConsent(analyticsGranted: Boolean, adGranted: Boolean) {
        val consentSettings = ConsentBuilder()
        consentSettings.analyticsStorage = analyticsGranted.toConsentState()
        consentSettings.adStorage = adGranted.toConsentState()
        consentSettings.adUserData = adGranted.toConsentState()
        consentSettings.adPersonalization = adGranted.toConsentState()
        firebaseAnalytics.setConsent(consentSettings.asMap())
    }

    /**
     * Applies updateAction to every queued event of the requested type. Lesson events change only
     * when their lessonType equals param.key, and any other event changes regardless of key.
     */
    override fun <T: AnalyticsEvent> update(param: PendingEventParams<T>, updateAction: T.() -> T) {
        val newList = pendingEvents.map { event ->
            if (!param.typeClass.isInstance(event)) {
                return@map event
            }

            // LessonStart and LessonCompleted events are updated only for the given lesson type
            return@map if (event is AnalyticsEvent.LessonSessionBuilder || event is AnalyticsEvent.LessonPreviewEvent) {
                // Throws only when a lesson event of the type is actually queued; the exception
                // escapes map before clear, so the queue is left as it was.
                if (param.key == null) {
                    throw IllegalArgumentException("Update LessonStart or LessonCompleted pending events requires lesson type as key!")
                }
                if (param.key == (event as AnalyticsEvent.LessonEvent).lessonType) {
                    updateAction(event as T)
                } else {
                    event
                }
            } else {
                updateAction(event as T)
            }
        }
        // Clearing and refilling keeps the same list object and the original order.
        pendingEvents.clear()
        pendingEvents.addAll(newList)
    }

    /**
     * Returns the first matching event. Unlike update and delete, a null key does not throw here;
     * it simply matches no lesson event.
     */
    override fun <T : AnalyticsEvent> get(param: PendingEventParams<T>): T? {
        pendingEvents.forEach { event ->
            if (!param.typeClass.isInstance(event)) {
                return@forEach
            }

            // LessonStart and LessonCompleted events match only with the given lesson type
            if (event is AnalyticsEvent.LessonSessionBuilder || event is AnalyticsEvent.LessonPreviewEvent) {
                if (param.key != null && (event as AnalyticsEvent.LessonEvent).lessonType == param.key) {
                    return event as T
                }
            } else { // any other event matches by its type alone
                return event as T
            }
        }

        return null
    }

    /**
     * Each param scans the whole queue in turn. If a later param throws, removals already made by
     * earlier params stay in place.
     */
    override fun delete(vararg params: PendingEventParams<*>) {
        for (param in params) {
            val eventClass = param.typeClass
            val eventKey = param.key
            val iterator = pendingEvents.iterator()
            while (iterator.hasNext()) {
                val event = iterator.next()
                if (!eventClass.isInstance(event)) {
                    continue
                }

                // LessonStart and LessonCompleted events are deleted only for the given lesson type
                if (event is AnalyticsEvent.LessonSessionBuilder || event is AnalyticsEvent.LessonPreviewEvent) {
                    if (eventKey == null) {
                        throw IllegalArgumentException("Deleting LessonStart or LessonCompleted pending events requires lesson type as key!")
                    }
                    // Uses as?, so a builder or preview event that is not a LessonEvent compares
                    // null with the non-null key and is kept.
                    if ((event as? AnalyticsEvent.LessonEvent)?.lessonType == eventKey) {
                        iterator.remove()
                    }
                } else {
                    iterator.remove()
                }
            }
        }
    }

    override fun insert(event: AnalyticsEvent) {
        coroutineScope.launch {
            // The check runs inside the coroutine, so it uses isAnalyticsEnabled as it is when the
            // coroutine runs, not at the call.
            if (!isAnalyticsEnabled) return@launch

            val name = event.firebaseKey
            if (name != null) {
                val firebaseBundle = event.toBundle(gson)
                // The instance id is added to each Firebase event as well as being set as a user
                // property.
                val instanceId = appSettingsRepository.getInstanceId().first()
                firebaseBundle.putString("instance_id", instanceId)

                firebaseAnalytics.logEvent(name, firebaseBundle)
            }

            // Marketing consent is read from the repository for each event rather than kept in a
            // field.
            val marketingAccepted = userSettingsRepository
                .getSetting(UserSettingKey.MARKETING_CONSENT_ACCEPTED, false)
                .first()

            if (marketingAccepted) {
                // One bundle serves Facebook directly and, converted to a string map, AppsFlyer.
                val facebookBundle = event.toBundle(gson)

                event.facebookKey?.let { facebookName ->
                    facebookAnalytics.logEvent(facebookName, facebookBundle)
                }

                event.appsFlyerKey?.let { appsflyerName ->
                    val appsflyerBundle = facebookBundle.keySet().associateWith { facebookBundle.getString(it, "") }
                    appsFlyerAnalytics.logEvent(applicationContext, appsflyerName, appsflyerBundle)
                }
            }
        }
    }

    /**
     * Sends and dequeues each matching event. Lesson events match by lessonType and login events
     * by method.value, and both need a non-null key; others match by type alone. Sending goes
     * through insert, so a removed event is still dropped if analytics is off when its coroutine
     * runs.
     */
    override fun <T : AnalyticsEvent> remove(param: PendingEventParams<T>) {
        val iterator = pendingEvents.iterator()
        while (iterator.hasNext()) {
            val event = iterator.next()
            if (!param.typeClass.isInstance(event)) {
                continue
            }

            // LessonStart and LessonCompleted events are sent only for the given lesson type
            if (event is AnalyticsEvent.LessonSessionBuilder || event is AnalyticsEvent.LessonPreviewEvent) {
                // Throws on reaching such an event; events sent and removed earlier in this loop
                // stay removed.
                if (param.key == null) {
                    throw IllegalArgumentException("Sending LessonStart pending event requires lesson type as key!")
                }
                if ((event as AnalyticsEvent.LessonEvent).lessonType == param.key) {
                    insert(event)
                    iterator.remove()
                }
            } else if (event is AnalyticsEvent.LoginEvent) {
                if (param.key == null) {
                    throw IllegalArgumentException("Sending Login pending event requires method value as key!")
                }
                val loginEvent = event as AnalyticsEvent.LoginEvent
                if (param.key == loginEvent.method.value) {
                    insert(event)
                    iterator.remove()
                }
            } else {
                insert(event)
                iterator.remove()
            }
        }
    }

    override fun insertAll(vararg events: AnalyticsEvent, force: Boolean) {
        // Unless analytics is enabled or force is true, the events are discarded, so later get
        // calls return null for them.
        if (isAnalyticsEnabled || force) {
            pendingEvents.addAll(events)
        }
    }

    companion object {
        const val EVENT_REGISTRATION_COMPLETE_INSTITUTION = "registration_complete_institution"
        const val EVENT_VERIFY_EMAIL_COMPLETE_INSTITUTION = "verify_email_complete_institution"
        const val EVENT_INSTITUTION_LOGIN = "institution_login"
        const val PARAM_APP_ID = "app_id"
        const val PARAM_ORIGIN = "origin"
    }
}
