package zenreria

import store.dto.TimerSalesInfoDto
import t6.c_2

data class ZenreRiaStatisticsDto(

    @c_2("lesson_timer_statistics")
    val zenreRiaStatistics: ZenreRiaStatistics?,

    @c_2("sales_position_info")
    val salesInfo: TimerSalesInfoDto
)
