/*
 * Mirrors the Play Billing connection state into the client's observable values. A finished setup
 * sets the connected flag to whether the code is OK and stores the code only on failure. A
 * disconnect clears just the flag.
 */
package app.billing.fetch

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.belriria.student.feature.billing.billing_client.PlayStoreBillingClient

class BillingSetupListener(private val billingClient: PlayStoreBillingClient) :
    BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        billingClient.setupErrorCode.value = if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) null
        else billingResult.responseCode
        billingClient.connected.value = billingResult.responseCode == BillingClient.BillingResponseCode.OK
    }

    override fun onBillingServiceDisconnected() {
        // The setup error code is left as it was.
        billingClient.connected.value = false
    }
}
