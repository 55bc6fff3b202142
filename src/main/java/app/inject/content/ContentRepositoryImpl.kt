/*
 * Implements ContentRepository on top of ContentLessonApi: each method returns a cold flow that,
 * on every collection, makes one API call, maps the response items in order into app item types
 * and emits them as a single value. Type dispatch uses when expressions with no else branch, so a
 * new item type won't compile until a branch is added here. Fields forced with !! are required for
 * their item type; a null one fails collection with a NullPointerException before anything is
 * emitted.
 */
package app.inject.content

import api.ContentLessonApi
import app.learning.progress.LevelProgression
import app.learning.progress.LevelProgressions
import app.learning.progress.Progress
import com.belriria.student.feature.dashboard.practice.practice_lessons.PracticeLessonsType
import com.belriria.student.model.core.TargetLanguage
import com.belriria.student.model.user.LevelNameDetails
import expressions.overview.LessonItem
import expressions.overview.ItemType as PracticeItemType
import kotlinx.coroutines.flow.flow
import lesson2.LessonItem as LessonItem2
import lesson2.LessonItemType
import lesson2.LevelContentHeaderIcon
import search.SearchResult

class ContentRepositoryImpl(private val contentApi: ContentLessonApi) : ContentRepository {

    /**
     * Builds one LevelProgression per island progression. The display name uses displayName and
     * falls back to displayLevel when it is null, while the copied LevelNameDetails keeps
     * displayName unchanged, possibly null.
     */
    override fun getLevelProgressions(targetLanguage: TargetLanguage) = flow {
        val result = contentApi.getIslandsProgression(targetLanguage.code)
            .progressions.map { gradeProgressions ->
                val levelName = gradeProgressions.levelNameDetails
                LevelProgression(
                    gradeProgressions.level,
                    levelName.displayName ?: levelName.displayLevel,
                    levelName.displayLevel,
                    Progress(gradeProgressions.collectedStars, gradeProgressions.maxStars, false, null),
                    LevelNameDetails(
                        levelName.level,
                        levelName.displayName,
                        levelName.displayLevel,
                        levelName.cefrCode,
                        levelName.icon
                    ),
                    gradeProgressions.isAvailable
                )
            }
        emit(LevelProgressions(result))
    }

    override fun getContentByLevel(level: Int) = flow {
        val result = contentApi.getRexThematics(level).items.map { gradeItem ->
            when (gradeItem.itemType) {
                // The fallback icon is taken with elementAt(level), so level acts as a zero-based
                // index and must be below the size of FALLBACKS; level 3 picks the fourth
                // fallback, and an out-of-range level throws.
                LessonItemType.TOPIC -> LessonItem2.Topic(
                    id = gradeItem.id,
                    title = gradeItem.title,
                    subTitle = gradeItem.subTitle,
                    // Topics without a matching icon take the fallback icon of the level
                    levelContentHeaderIcon = LevelContentHeaderIcon.TOPICS.firstOrNull { it.key == gradeItem.key }
                        ?: LevelContentHeaderIcon.FALLBACKS.elementAt(level)
                )

                // Lesson groups require both groupNumber and subTitle.
                LessonItemType.LESSON_GROUP -> LessonItem2.LessonGroup(
                    lessonGroupNumber = gradeItem.groupNumber!!,
                    title = gradeItem.title,
                    subTitle = gradeItem.subTitle!!,
                    id = gradeItem.id
                )

                // Lessons require lessonType but may keep a null subTitle.
                LessonItemType.LESSON -> LessonItem2.LessonData(
                    id = gradeItem.id,
                    title = gradeItem.title,
                    lessonType = gradeItem.lessonType!!,
                    subTitle = gradeItem.subTitle
                )

                // Next-level and bonus items both require subTitle.
                LessonItemType.NEXT_LEVEL -> LessonItem2.NextLevel(
                    title = gradeItem.title,
                    subTitle = gradeItem.subTitle!!,
                    id = gradeItem.id
                )
                LessonItemType.BONUS -> LessonItem2.BonusLessonsGroup(
                    title = gradeItem.title,
                    subTitle = gradeItem.subTitle!!,
                    id = gradeItem.id
                )
            }
        }

        emit(result)
    }

    /**
     * These parameter names differ from the interface's query and limit; named arguments resolve
     * against the declared type, so calls through ContentRepository still use query and limit.
     */
    override fun getPracticeLessonsBySearchCriteria(
        searchText: String,
        type: PracticeLessonsType,
        page: Int,
        pageSize: Int
    ) = flow {
        val lessonResponse = contentApi.getPracticeLessons(type.value, searchText, page, pageSize)
        val result = if (lessonResponse.lessons.isNotEmpty()) {
            buildList<LessonItem> {
                // Each response lesson adds one Lesson, preceded by a Group header when
                // showLevelDisplay is true; for example, three lessons with the flag set only on
                // the first yield Group, Lesson, Lesson, Lesson.
                lessonResponse.lessons.map { responseItemData ->
                    // Add Group
                    if (responseItemData.showLevelDisplay == true) {
                        // The header id is random on every collection: a value in [0, 1) is scaled
                        // by Long.MAX_VALUE and shifted by Long.MIN_VALUE, so it is always
                        // negative and can't identify the same header across two searches.
                        add(
                            LessonItem.Group(
                            title = responseItemData.levelDisplay ?: "",
                            id = (Math.random() * Long.MAX_VALUE).toLong() + Long.MIN_VALUE
                        ))
                    }
                    // A lesson missing lessonType, completionStatus or availabilityStatus stops
                    // the whole page from being emitted.
                    add(
                        LessonItem.Lesson(
                        id = responseItemData.id,
                        title = responseItemData.title,
                        subTitle = responseItemData.subTitle,
                        lessonType = responseItemData.lessonType!!,
                        stars = responseItemData.stars,
                        completionStatus = responseItemData.completionStatus!!,
                        availabilityStatus = responseItemData.availabilityStatus!!,
                        level = responseItemData.level
                    ))
                }
            }
        } else {
            emptyList()
        }
        // total comes from the server, while currentPage only echoes the requested page.
        emit(SearchResult(
            total = lessonResponse.total,
            currentPage = page,
            items = result
        ))
    }

    override fun getPracticeLessons(level: Int, type: PracticeLessonsType) = flow {
        // Grammar and conversation lessons come from different endpoints but are read through the
        // same items shape, so one mapping follows.
        val result = when (type) {
            PracticeLessonsType.GRAMMAR -> contentApi.getGrammarContents(level)
            PracticeLessonsType.CONVERSATION -> contentApi.getChatbotContents(level)
        }.items.map { gradeItem ->
            when (gradeItem.itemType) {
                // Conversation headers keep their server id, unlike the random ids given to
                // search-result headers.
                PracticeItemType.CONVERSATION_HEADER -> {
                    LessonItem.Group(
                        id = gradeItem.id,
                        title = gradeItem.title
                    )
                }
                // The same three fields are required here as in search results.
                PracticeItemType.LESSON -> {
                    LessonItem.Lesson(
                        id = gradeItem.id,
                        title = gradeItem.title,
                        subTitle = gradeItem.subTitle,
                        lessonType = gradeItem.lessonType!!,
                        stars = gradeItem.stars,
                        completionStatus = gradeItem.completionStatus!!,
                        availabilityStatus = gradeItem.availabilityStatus!!,
                        level = gradeItem.level
                    )
                }
            }
        }
        emit(result)
    }
}
