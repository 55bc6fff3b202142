package com.belriria.student.feature.billing.parent

import android.os.Parcelable
import com.belriria.student.model.billing.sales.SalesMode
import kotlinx.parcelize.Parcelize

/** The screen the shop activity opens on (the `startDestination` argument of `ShopActivityArgs`). */
sealed class ShopActivityStartDestination : Parcelable {

    /** The shop itself. */
    @Parcelize
    data object Shop : ShopActivityStartDestination()

    /** The sales screen, with the sales given by [salesMode] (preloaded, or fetched by its position). */
    @Parcelize
    data class Sales(val salesMode: SalesMode) : ShopActivityStartDestination()

    /** The welcome screen shown after a PRO promotion code was activated. */
    @Parcelize
    data object ProWelcome : ShopActivityStartDestination()

    /** The screen shown after a discount promotion code was activated. */
    @Parcelize
    data object NorriRio : ShopActivityStartDestination()
}
