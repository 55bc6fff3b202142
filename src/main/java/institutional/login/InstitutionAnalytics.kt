package institutional.login

import analytics.AnalyticsEvent
import analytics.AnalyticsImpl
import analytics.DataStore
import com.belriria.student.feature.institutional_user.institutional_login.InstitutionalLoginViewModelImpl

/** Runs [block] with the institution events' logger of the view model's analytics. */
internal fun InstitutionalLoginViewModelImpl.analytics(block: InstitutionAnalytics.() -> Unit) =
    InstitutionAnalytics(dataStore).block()

/** Logs the institution (public administration) login events to the analytics services. */
class InstitutionAnalytics(private val dataStore: DataStore) {

    /** Logs [eventName] with the portal's app id and origin of [eventParams]. */
    fun logInstitutionEvent(eventName: String, eventParams: Map<String, String?>) = dataStore.insert(
        AnalyticsEvent.InstitutionEvent(eventName, eventParams[AnalyticsImpl.PARAM_APP_ID], eventParams[AnalyticsImpl.PARAM_ORIGIN])
    )

    /** Logs [event] without parameters. */
    fun log(event: String) = dataStore.insert(AnalyticsEvent.InstitutionEvent(event))
}
