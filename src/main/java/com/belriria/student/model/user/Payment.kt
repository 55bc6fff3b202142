package com.belriria.student.model.user

import android.os.Parcelable
import com.belriria.student.model.billing.Product
import kotlinx.parcelize.Parcelize

/** The user's payment (PaymentDto): whether Pro, how it was activated, until when, through which store, for which product. */
@Parcelize
data class Payment(
    val isPro: Boolean,
    val activationType: ActivationType? = null,
    val endDate: String? = null,
    val subscriptionStatus: SubscriptionStatus? = null,
    val subscriptionProvider: SubscriptionProvider,
    val product: Product? = null,
    val proStatusText: String,
    val chargedAlertInfo: ChargedAlert? = null,
) : Parcelable {

    /** Bought outside this app's store (on the web or on iOS): managed there. */
    val isCrossPlatformSubscription: Boolean
        get() = subscriptionProvider == SubscriptionProvider.WEB || subscriptionProvider == SubscriptionProvider.IOS
}
