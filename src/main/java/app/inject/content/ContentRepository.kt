/*
 * Declares the source the app reads level progress, level contents and practice lessons from;
 * every method returns a Flow, so callers get results by collecting it.
 */
package app.inject.content

import app.learning.progress.LevelProgressions
import com.belriria.student.feature.dashboard.practice.practice_lessons.PracticeLessonsType
import com.belriria.student.model.core.TargetLanguage
import expressions.overview.LessonItem
import kotlinx.coroutines.flow.Flow
import lesson2.LessonItem as LessonItem2
import search.SearchResult

interface ContentRepository {
    fun getLevelProgressions(targetLanguage: TargetLanguage): Flow<LevelProgressions>
    /**
     * Returns lesson2 items, which are a different LessonItem type from the one getPracticeLessons
     * returns.
     */
    fun getContentByLevel(level: Int): Flow<List<LessonItem2>>
    fun getPracticeLessonsBySearchCriteria(query: String, type: PracticeLessonsType, page: Int, limit: Int): Flow<SearchResult>
    fun getPracticeLessons(level: Int, type: PracticeLessonsType): Flow<List<LessonItem>>
}
