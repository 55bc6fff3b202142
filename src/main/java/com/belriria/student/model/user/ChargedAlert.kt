package com.belriria.student.model.user

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The product the user was charged for, to tell them (ChargedAlertDto). */
@Parcelize
data class ChargedAlert(
    val productName: String,
    val analyticKey: String,
    val currencyCode: String,
    val price: Double,
) : Parcelable
