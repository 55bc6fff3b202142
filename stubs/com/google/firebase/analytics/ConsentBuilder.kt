// Stand-in for com.google.firebase.analytics.ConsentBuilder, the builder behind the setConsent {} DSL of
// firebase-analytics 22.x. The served firebase-analytics 21.3.0 lacks it. It collects the consent settings and
// hands them over as the Map that the served FirebaseAnalytics.setConsent(Map) takes.
package com.google.firebase.analytics

import com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus
import com.google.firebase.analytics.FirebaseAnalytics.ConsentType

class ConsentBuilder {
    var analyticsStorage: ConsentStatus? = null
    var adStorage: ConsentStatus? = null
    var adUserData: ConsentStatus? = null
    var adPersonalization: ConsentStatus? = null

    // ConsentType of 21.3.0 knows only ANALYTICS_STORAGE and AD_STORAGE, so ad user data and ad
    // personalization are collected but cannot be passed on.
    fun asMap(): Map<ConsentType, ConsentStatus> = buildMap {
        analyticsStorage?.let { put(ConsentType.ANALYTICS_STORAGE, it) }
        adStorage?.let { put(ConsentType.AD_STORAGE, it) }
    }
}
