package app.inject.content

import api.ContentLessonApi
import app.learning.progress.LevelProgression
import app.learning.progress.LevelProgressions
import app.learning.progress.Progress
import com.belriria.student.feature.dashboard.practice.practice_lessons.PracticeLessonsType
import com.belriria.student.model.core.TargetLanguage
import com.belriria.student.model.user.LevelNameDetails
import expressions.overview.LessonItem
import expressions.overview.PracticeItemType
import kotlinx.coroutines.flow.flow
import lesson2.LessonItem as LessonItem2
import lesson2.LessonItemType
import lesson2.LevelContentHeaderIcon
import search.SearchResult

class ContentRepositoryImpl(private val contentApi: ContentLessonApi) : ContentRepository {

    override fun getLevelProgressions(targetLanguage: TargetLanguage) = flow {
        val result = contentApi.getIslandsProgression(targetLanguage.code)
            .progressions.map { gradeProgressions ->
                val levelName = gradeProgressions.levelName
                LevelProgression(
                    gradeProgressions.level,
                    levelName.name,
                    levelName.shortName,
                    Progress(gradeProgressions.completed, gradeProgressions.total, false, null),
                    LevelNameDetails(
                        levelName.number,
                        levelName.shortName,
                        levelName.name,
                        levelName.description,
                        levelName.iconName
                    ),
                    gradeProgressions.isCurrent
                )
            }
        emit(LevelProgressions(result))
    }

    override fun getContentByLevel(level: Int) = flow {
        val result = contentApi.getRexThematics(level).items.map { gradeItem ->
            when (gradeItem.itemType) {
                LessonItemType.TOPIC -> LessonItem2.Topic(
                    id = gradeItem.id,
                    title = gradeItem.title,
                    subtitle = gradeItem.subTitle,
                    // Topics without a matching icon take the fallback icon of the level
                    icon = LevelContentHeaderIcon.TOPICS.firstOrNull { it.key == gradeItem.key }
                        ?: LevelContentHeaderIcon.FALLBACKS.elementAt(level)
                )

                LessonItemType.LESSON_GROUP -> LessonItem2.LessonGroup(
                    id = gradeItem.groupNumber!!,
                    title = gradeItem.title,
                    key = gradeItem.subTitle!!,
                    subKey = gradeItem.id
                )

                LessonItemType.LESSON -> LessonItem2.LessonData(
                    id = gradeItem.id,
                    title = gradeItem.title,
                    lessonType = gradeItem.lessonType!!,
                    gradeLesson = gradeItem.subTitle
                )

                LessonItemType.NEXT_LEVEL -> LessonItem2.NextLevel(
                    id = gradeItem.title,
                    title = gradeItem.subTitle!!,
                    level = gradeItem.id
                )
                LessonItemType.BONUS -> LessonItem2.BonusLessonsGroup(
                    id = gradeItem.title,
                    title = gradeItem.subTitle!!,
                    level = gradeItem.id
                )
            }
        }

        emit(result)
    }

    override fun getPracticeLessonsBySearchCriteria(
        searchText: String,
        type: PracticeLessonsType,
        page: Int,
        pageSize: Int
    ) = flow {
        val lessonResponse = contentApi.getPracticeLessons(type.value, searchText, page, pageSize)
        val result = if (lessonResponse.lessons.isNotEmpty()) {
            buildList<LessonItem> {
                lessonResponse.lessons.map { responseItemData ->
                    // Add Group
                    if (responseItemData.showLevelDisplay == true) {
                        add(
                            LessonItem.Group(
                            text = responseItemData.levelDisplay ?: "",
                            id = Math.random().toLong() + Long.MIN_VALUE
                        ))
                    }
                    add(
                        LessonItem.Lesson(
                        id = responseItemData.id,
                        title = responseItemData.title,
                        subTitle = responseItemData.subTitle,
                        lessonType = responseItemData.lessonType!!,
                        stars = responseItemData.stars,
                        lessonStatus = responseItemData.completionStatus!!,
                        availabilityStatus = responseItemData.availabilityStatus!!,
                        level = responseItemData.level
                    ))
                }
            }
        } else {
            emptyList()
        }
        emit(SearchResult(
            total = lessonResponse.total,
            currentPage = page,
            items = result
        ))
    }

    override fun getPracticeLessons(level: Int, type: PracticeLessonsType) = flow {
        val result = when (type) {
            PracticeLessonsType.GRAMMAR -> contentApi.getGrammarContents(level)
            PracticeLessonsType.CONVERSATION -> contentApi.getChatbotContents(level)
        }.items.map { gradeItem ->
            when (gradeItem.itemType) {
                PracticeItemType.CONVERSATION_HEADER -> {
                    LessonItem.Group(
                        id = gradeItem.id,
                        text = gradeItem.title
                    )
                }
                PracticeItemType.LESSON -> {
                    LessonItem.Lesson(
                        id = gradeItem.id,
                        title = gradeItem.title,
                        subTitle = gradeItem.subTitle,
                        lessonType = gradeItem.lessonType!!,
                        stars = gradeItem.stars,
                        lessonStatus = gradeItem.completionStatus!!,
                        availabilityStatus = gradeItem.availabilityStatus!!,
                        level = null
                    )
                }
            }
        }
        emit(result)
    }
}
