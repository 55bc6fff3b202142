/*
 * Reacts to a successful configuration fetch by pairing each feature flag with a callback object
 * and handing the pair to FeatureManager.checkFeature. The callback classes are shared
 * implementations whose constructor number picks a behaviour, so one class can appear more than
 * once with different numbers, for example PrivacyCallbacks(2) for PrivacyProtection and
 * PrivacyCallbacks(1) for IapLogging.
 */
package app.features

import adapters.AttributionCallbacks
import adapters.CloudBridgeCallbacks
import callbacks.PacaCallbacks
import callbacks.ParamFilterCallbacks
import callbacks.PrivacyCallbacks
import callbacks.SensitiveParamsCallbacks
import featureconfig.ConfigFetcher
import featureconfig.FeatureManager
import listeners.TrackingCallbacks

class FeatureRegistrar : ConfigFetcher.Callback {
    /**
     * Runs only when the fetch reports success, and the sixteen registrations run in the order
     * listed.
     */
    override fun onSuccess() {
        FeatureManager.checkFeature(TrackingCallbacks(2), FeatureManager.Feature.AAM)
        FeatureManager.checkFeature(ParamFilterCallbacks(2), FeatureManager.Feature.RestrictiveDataFiltering)
        FeatureManager.checkFeature(PrivacyCallbacks(2), FeatureManager.Feature.PrivacyProtection)
        FeatureManager.checkFeature(EventRuleCallbacks(1), FeatureManager.Feature.EventDeactivation)
        FeatureManager.checkFeature(ParamFilterCallbacks(1), FeatureManager.Feature.BannedParamFiltering)
        FeatureManager.checkFeature(PrivacyCallbacks(1), FeatureManager.Feature.IapLogging)
        FeatureManager.checkFeature(EventRuleCallbacks(0), FeatureManager.Feature.StdParamEnforcement)
        FeatureManager.checkFeature(ProtectedModeCallbacks(0), FeatureManager.Feature.ProtectedMode)
        // ResultAdapter turns on RuleMatchingManager in onFlagChanged whatever its number, so the
        // 0 here does not change that behaviour.
        FeatureManager.checkFeature(ResultAdapter(0), FeatureManager.Feature.MACARuleMatching)
        FeatureManager.checkFeature(BlocklistCallbacks(0), FeatureManager.Feature.BlocklistEvents)
        // FeatureSetup(0) takes the branch of its onFlagChanged that turns on RedactedEventsFilter
        // when the flag is true.
        FeatureManager.checkFeature(FeatureSetup(0), FeatureManager.Feature.FilterRedactedEvents)
        FeatureManager.checkFeature(SensitiveParamsCallbacks(1), FeatureManager.Feature.FilterSensitiveParams)
        FeatureManager.checkFeature(CloudBridgeCallbacks(1), FeatureManager.Feature.CloudBridge)
        FeatureManager.checkFeature(AttributionCallbacks(2), FeatureManager.Feature.GPSARATriggers)
        FeatureManager.checkFeature(PacaCallbacks(1), FeatureManager.Feature.GPSPACAProcessing)
        FeatureManager.checkFeature(TrackingCallbacks(3), FeatureManager.Feature.GPSTopicsObservation)
    }
}
