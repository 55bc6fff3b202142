/*
 * Loads pages of practice lessons that match a search text and lesson type from the content
 * repository, and wraps each result as SearchLessonsPagingData. The source remembers the level of
 * the last lesson on the latest page that has a level, and sends it with the next page request.
 * Page 0 sends -1 instead. Pages should be loaded in order, because each request uses state that
 * is set while the previous page's flow is collected.
 */
package search.lessons.paging

import pagination.LoadParams
import pagination.PagingData
import pagination.PagingSource

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.map

import app.inject.content.ContentRepository

import expressions.overview.LessonItem

import com.belriria.student.feature.dashboard.practice.practice_lessons.PracticeLessonsType

class SearchLessonsPagingSource(
    private val contentRepository: ContentRepository
) : PagingSource<List<LessonItem>> {

    companion object {
        private const val NOT_INITIALIZED = -1
    }

    /**
     * Stays -1 until a collected page holds a lesson with a non-null level. After that it keeps
     * the latest such level.
     */
    private var lastLessonLevel = NOT_INITIALIZED

    private fun setLastLessonLevel(lessonLevel: Int) {
        lastLessonLevel = lessonLevel
    }

    override fun load(
        params: LoadParams
    ): Flow<PagingData<List<LessonItem>>> {
        // The arguments map must be non-null, with a String under searchText and a
        // PracticeLessonsType under practiceLessonType. Otherwise the cast or the !! throws.
        val searchText = params.arguments!!["searchText"] as String
        val practiceLessonType = params.arguments["practiceLessonType"] as PracticeLessonsType
        return contentRepository.getPracticeLessonsBySearchCriteria(
            searchText,
            practiceLessonType,
            params.page,
            if (params.page == 0) NOT_INITIALIZED else lastLessonLevel
        ).map { SearchLessonsPagingData(it.items, it.total, page = it.currentPage) }.onEach { pagingData ->
            // The level of the last lesson with a level is passed on when the next page is loaded.
            val lastLesson = pagingData.items
                .findLast { it is LessonItem.Lesson && it.level != null } as LessonItem.Lesson?
            if (lastLesson != null) {
                setLastLessonLevel(lastLesson.level!!)
            }
        }
    }
}
