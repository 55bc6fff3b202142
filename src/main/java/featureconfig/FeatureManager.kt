package featureconfig

import com.facebook.FacebookSdk
import com.facebook.internal.FetchedAppGateKeepersManager

/**
 * Switches the optional parts of the app-event and instrumentation code on or off by the Facebook gatekeepers of the
 * app (gatekeeper `FBSDKFeature<key>`). A feature whose gatekeeper is not known is off.
 */
object FeatureManager {

    /** Told whether a feature is on, once the gatekeepers are loaded. */
    fun interface Callback {
        fun onFlagChanged(enabled: Boolean)
    }

    /** The features; [key] names the gatekeeper of each. */
    enum class Feature(val key: String) {
        AAM("AAM"),
        RestrictiveDataFiltering("RestrictiveDataFiltering"),
        PrivacyProtection("PrivacyProtection"),
        EventDeactivation("EventDeactivation"),
        BannedParamFiltering("BannedParamFiltering"),
        IapLogging("IapLogging"),
        StdParamEnforcement("StdParamEnforcement"),
        ProtectedMode("ProtectedMode"),
        MACARuleMatching("MACARuleMatching"),
        BlocklistEvents("BlocklistEvents"),
        FilterRedactedEvents("FilterRedactedEvents"),
        FilterSensitiveParams("FilterSensitiveParams"),
        CloudBridge("CloudBridge"),
        GPSARATriggers("GPSARATriggers"),
        GPSPACAProcessing("GPSPACAProcessing"),
        GPSTopicsObservation("GPSTopicsObservation"),

        /** Crash shield: turns off the code that crashed (the SDK's CrashShield feature). */
        FensaTix("CrashShield"),
        ThreadCheck("ThreadCheck");

        fun toKey(): String = "FBSDKFeature$key"
    }

    /**
     * Loads the gatekeepers (if not loaded yet), then tells [callback] whether [feature] is on (off at once while the
     * Facebook SDK is not initialized).
     */
    @JvmStatic
    fun checkFeature(callback: Callback, feature: Feature) {
        if (!FacebookSdk.isInitialized()) {
            callback.onFlagChanged(false)
            return
        }
        FetchedAppGateKeepersManager.loadAppGateKeepersAsync(object : FetchedAppGateKeepersManager.Callback {
            override fun onCompleted() {
                callback.onFlagChanged(isEnabled(feature))
            }
        })
    }

    /** Whether [feature] is on by the gatekeepers loaded so far; off while the Facebook SDK is not initialized. */
    @JvmStatic
    fun isEnabled(feature: Feature): Boolean {
        if (!FacebookSdk.isInitialized()) return false
        return FetchedAppGateKeepersManager.getGateKeeperForKey(feature.toKey(), FacebookSdk.getApplicationId(), false)
    }
}
