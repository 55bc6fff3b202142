/*
 * Builds one section indicator for each topic or bonus group, pairing its title with its position
 * in the full item list.
 */
package com.belriria.student.feature.dashboard.learn

import app.di.dashboard.SectionIndicator
import lesson2.LessonItem

class SectionIndicatorsContinuation {
    suspend operator fun invoke(levelItems: List<LessonItem>) =
        levelItems.filter { it is LessonItem.Topic || it is LessonItem.BonusLessonsGroup }
            .map {
                SectionIndicator(
                    levelItems.indexOf(it),
                    when (it) {
                        is LessonItem.Topic -> it.title
                        is LessonItem.BonusLessonsGroup -> it.title
                        else -> throw IllegalArgumentException("")
                    }
                )
            }
}
