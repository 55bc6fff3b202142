package com.belriria.student.model.user

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The user's subscription as the server states it (SubscriptionStateDto): the payment and the promotion on offer. */
@Parcelize
data class SubscriptionState(
    val payment: Payment,
    val promotion: Promotion,
) : Parcelable
