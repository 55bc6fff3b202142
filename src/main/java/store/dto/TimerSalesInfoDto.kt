package store.dto

import com.google.gson.annotations.SerializedName

/**
 * Model that represents timer sales information
 */
data class TimerSalesInfoDto(
    @SerializedName("sales_position_flow_active") var hasActiveSalesFlow: Boolean
)
