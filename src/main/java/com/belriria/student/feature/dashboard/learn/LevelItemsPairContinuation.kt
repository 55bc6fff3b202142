/*
 * Joins level info and its lesson items into one Pair, the shape ApplyLevelContentContinuation
 * takes.
 */
package com.belriria.student.feature.dashboard.learn

import lesson2.LessonItem
import app.learning.progress.CurrentLevelInfo

class LevelItemsPairContinuation {
    suspend operator fun invoke(content: CurrentLevelInfo, items: List<LessonItem>) =
        Pair(content, items)
}
