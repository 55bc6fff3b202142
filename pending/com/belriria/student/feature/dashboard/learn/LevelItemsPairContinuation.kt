package com.belriria.student.feature.dashboard.learn

import app.chatbot.emptystate.LevelItem
import app.learning.progress.CurrentLevelInfo

class LevelItemsPairContinuation {
    suspend operator fun invoke(content: CurrentLevelInfo, items: List<LevelItem>) =
        Pair(content, items)
}
