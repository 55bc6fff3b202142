package zenreria

import t6.c_2

data class ZenreRiaStatistics(

    @c_2("timer_available_time")
    val availableMillis: Long,

    @c_2("timer_end_date")
    val canLearnAgainAtMillis: Long,

    @c_2("timer_end_countdown")
    val millisUntilCanLearnAgain: Long
)
