/*
 * Turns lesson DTOs into domain lessons. toLesson branches on the lesson type: the two chatbot
 * types become a ChatbotLesson holding a StandardChatbot or an AiChatbot, and every other type
 * becomes an ExerciseLesson. Exercise lists go through createLessonItems, which passes each DTO to
 * the supplied EvaluationFactory. The private toLessonContent builds the optional audio, video and
 * text content for both lesson kinds. toValteVelArgs reads a finished Lesson back into
 * ValteVelArgs.
 */
package app.lesson.progress2

import com.belriria.student.feature.dashboard.learning.chatbot.AiChatbot
import com.belriria.student.feature.dashboard.learning.chatbot.Chatbot
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotGoal
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotVoice
import com.belriria.student.feature.dashboard.learning.chatbot.StandardChatbot
import com.belriria.student.feature.dashboard.learning.exercise.fill_the_gap.model.YouTubeVideo
import com.belriria.student.model.core.LessonType
import com.belriria.student.model.core.TargetLanguage
import com.belriria.student.model.learning.exercise.Audio
import com.belriria.student.model.learning.lesson.ExerciseLesson
import com.belriria.student.model.learning.lesson.FlashCards
import com.belriria.student.model.learning.lesson.Lesson
import com.belriria.student.model.learning.lesson.LessonContent
import com.belriria.student.model.learning.lesson.toLessonContentComponent
import com.belriria.student.model.learning.lesson.ValteVelArgs

import app.dto.LessonDto
import app.dto.toEarnedStreak
import app.exercise.dto.ExerciseDto

import dashboard.lesson.content.LessonCategory
import dashboard.lesson.content.LessonContentType

import exercise.mapping.AssetType
import exercise.mapping.EvaluationFactory

import expression.ExpressionMapper

fun List<ExerciseDto>.createLessonItems(
    targetLanguage: TargetLanguage,
    lessonItemFactory: EvaluationFactory
): List<LessonMarker> {
    // Makes one item per DTO and keeps the input order, so an empty list gives an empty result.
    return map { exerciseDto ->
        lessonItemFactory.createEvaluation(exerciseDto, targetLanguage)
    }
}

fun LessonDto.toLesson(
    targetLanguage: TargetLanguage,
    lessonItemFactory: EvaluationFactory
): Lesson {
    // The outer when groups both chatbot types so that they share the ChatbotLesson construction;
    // the inner when then picks which chatbot to build.
    return when (type) {
        LessonType.CHAT_BOT,
        LessonType.AI_CHAT_BOT -> {
            val chatbot: Chatbot = when (type) {
                LessonType.CHAT_BOT -> {
                    // requireNotNull throws IllegalArgumentException with this message when the
                    // DTO lacks chatbot data.
                    val chatbotDto = requireNotNull(this.chatbot) {
                        "Chatbot data is required for Chatbot lessons"
                    }
                    val chatbotLevel = requireNotNull(level) {
                        "Level cannot be null for Chatbot lessons"
                    }
                    // The voice lookup throws NoSuchElementException if no ChatbotVoice id matches
                    // the DTO value. Goal ids come from list position, so reordering the DTO goals
                    // changes their ids.
                    StandardChatbot(
                        chatbotDto.id,
                        chatbotDto.name,
                        chatbotDto.partnerImageUri,
                        ChatbotVoice.entries.first { voice -> voice.id == chatbotDto.voice },
                        chatbotDto.pitch,
                        chatbotDto.languageCode,
                        targetLanguage,
                        chatbotLevel,
                        chatbotDto.solvedTeachBotExpressionTest,
                        chatbotDto.endpoint,
                        chatbotDto.partner,
                        vocabularyLessonId,
                        // Goals are numbered starting from 1
                        chatbotDto.goals.mapIndexed { index, goal ->
                            ChatbotGoal(index + 1L, goal.tag, goal.name, goal.isReached)
                        },
                    )
                }

                LessonType.AI_CHAT_BOT -> {
                    // AI chatbot lessons read chatbotGpt instead of chatbot, and they carry no
                    // goals or vocabulary lesson id.
                    val chatbotGpt = requireNotNull(this.chatbotGpt) {
                        "ChatbotGpt data is required for AI Chatbot lessons"
                    }
                    val chatbotLevel = requireNotNull(level) {
                        "Level cannot be null for Chatbot lessons"
                    }
                    AiChatbot(
                        chatbotGpt.id,
                        chatbotGpt.name,
                        chatbotGpt.pitch,
                        chatbotGpt.languageCode,
                        chatbotGpt.partnerImageUri,
                        targetLanguage,
                        ChatbotVoice.entries.first { voice -> voice.id == chatbotGpt.voice },
                        chatbotLevel,
                        chatbotGpt.role,
                        chatbotGpt.situationSummary,
                    )
                }

                else -> {
                    throw IllegalArgumentException("Invalid lesson type for chatbot: $type")
                }
            }

            // Expressions are only kept for AI chatbot lessons
            val expressions = if (type == LessonType.AI_CHAT_BOT) {
                // A missing DTO list stays null here rather than becoming an empty list.
                expressions?.map { expressionDto ->
                    ExpressionMapper.toExpression(expressionDto, isEvaluateText = false)
                }
            } else {
                null
            }

            // hasVideo defaults to false when the DTO leaves it null, and lessonContent is null
            // when the DTO has neither content nor assets.
            ChatbotLesson(
                id = id,
                name = name,
                title = title,
                targetLanguage = targetLanguage,
                hasVideo = hasVideo ?: false,
                sessionId = sessionId,
                type = type,
                streak = streak?.toEarnedStreak(),
                chatbot = chatbot,
                expressions = expressions,
                lessonContent = toLessonContent()
            )
        }

        else -> {
            ExerciseLesson(
                id = id,
                name = name,
                title = title,
                targetLanguage = targetLanguage,
                type = type,
                hasVideo = hasVideo ?: false,
                isChatbotExpressionLearner = isChatbotExpressionLearner ?: false,
                sessionId = sessionId,
                streak = streak?.toEarnedStreak(),
                lessonItems = buildList {
                    // Item order is fixed: flash cards, expression exercises, lesson content and
                    // then exercises. An empty expressions list adds no FlashCards item.
                    expressions?.takeIf { list -> list.isNotEmpty() }?.let { list ->
                        add(
                            FlashCards(
                                expressions = list.map { dto ->
                                    ExpressionMapper.toExpression(dto, isEvaluateText = false)
                                }
                            )
                        )
                    }

                    // Expression exercises go through the same factory as ordinary exercises; only
                    // their position in the list differs.
                    expressionExercises?.let { dto ->
                        addAll(
                            dto.createLessonItems(
                                targetLanguage = targetLanguage,
                                lessonItemFactory = lessonItemFactory
                            )
                        )
                    }

                    // Content is added only when toLessonContent finds content or assets.
                    toLessonContent()?.let { add(it) }

                    exercises?.let { dto ->
                        addAll(
                            dto.createLessonItems(
                                targetLanguage = targetLanguage,
                                lessonItemFactory = lessonItemFactory
                            )
                        )
                    }
                },
            )
        }
    }
}

private fun LessonDto.toLessonContent(): LessonContent? {
    // If content is null but assets are present, the result still exists, with an empty transcript
    // and a null translation.
    if (content == null && assets.isNullOrEmpty()) return null

    // Only the first asset of each type is used; later audio or video assets are ignored.
    val audio: Audio? = assets?.firstOrNull { it.type == AssetType.AUDIO }?.let { dto ->
        Audio(url = dto.url)
    }

    val video: YouTubeVideo? = assets?.firstOrNull { it.type == AssetType.VIDEO }?.let { dto ->
        YouTubeVideo(
            youTubeVideoId = dto.youtubeVideoId!!,
            startTime = dto.startTime,
            endTime = dto.endTime,
        )
    }

    // orEmpty makes the transcript an empty list when there is no content, while translation below
    // stays nullable.
    val transcript = content?.transcript?.map { dto ->
        dto.toLessonContentComponent()
    }.orEmpty()

    val translation = content?.translation?.map { dto ->
        dto.toLessonContentComponent()
    }

    // This when still reads the DTO's lesson type, because the local type declared below is not
    // yet in scope.
    val category = when (type) {
        LessonType.GRAMMAR,
        LessonType.GRAMMAR_PRACTICE -> LessonCategory.GRAMMAR

        else -> LessonCategory.VIDEO_AUDIO
    }

    // Video wins over audio. For example, assets with both an AUDIO and a VIDEO entry give VIDEO,
    // and assets with neither give TEXT.
    val type = when {
        video != null -> LessonContentType.VIDEO
        audio != null -> LessonContentType.AUDIO
        else -> LessonContentType.TEXT
    }

    // The content kind computed above goes into instruction, and the grammar or video/audio
    // category goes into type.
    return LessonContent(
        transcript = transcript,
        translation = translation,
        instruction = type,
        video = video,
        audio = audio,
        type = category
    )
}

fun Lesson.toValteVelArgs(): ValteVelArgs {
    // content is filled only for an ExerciseLesson. Any other Lesson, including a ChatbotLesson,
    // passes null.
    return ValteVelArgs(
        lessonType = type,
        targetLanguage = targetLanguage,
        content = (this as? ExerciseLesson)?.lessonContent,
        hasVideo = hasVideo,
        isChatbotExpressionLearner = isChatbotExpressionLearner,
    )
}
