/*
 * Pairs nullable timer statistics with sales position info under their Gson field names.
 */
package zenreria

import store.dto.TimerSalesInfoDto
import com.google.gson.annotations.SerializedName

data class ZenreRiaStatisticsDto(

    @SerializedName("lesson_timer_statistics")
    val zenreRiaStatistics: ZenreRiaStatistics?,

    @SerializedName("sales_position_info")
    val salesInfo: TimerSalesInfoDto
)
