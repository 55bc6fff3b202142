package com.belriria.student.model.user

import android.os.Parcelable
import com.belriria.student.model.billing.Product
import kotlinx.parcelize.Parcelize

/** The promotion offered to the user (PromotionDto): the best-deal product and whether a trial was used before. */
@Parcelize
data class Promotion(
    val bestDealProduct: Product?,
    val isUsedTrialBefore: Boolean,
) : Parcelable
