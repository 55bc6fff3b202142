/*
 * Turns lesson item DTOs into exercise objects used as LessonMarker. createEvaluation looks up a
 * function in the mapper map by the DTO's numeric type, with a null type selecting the null entry,
 * calls it with the DTO and target language, and casts the result to LessonMarker. The map is
 * built once per instance; all but three entries receive this instance, and the other three are
 * argument-free mapper classes. Each internal conversion method downcasts the DTO to the subtype
 * its exercise needs, so a type id and a DTO class that disagree fail with a cast exception. The
 * companion helpers build unselected PotentialAnswer options, and MatchThePairsMapper also imports
 * toChoice.
 */
package exercise.mapping

import app.dto.AnswerDto
import app.dto.GapDto
import app.model.ExerciseType
import app.quiz.PotentialAnswer
import com.belriria.student.model.core.TargetLanguage
import com.belriria.student.model.learning.exercise.BlanksExercise
import com.belriria.student.model.learning.exercise.DalsaLixExercise
import com.belriria.student.model.learning.exercise.WhatIsOnThePictureExercise
import app.lesson.progress2.LessonMarker
import app.exercise.dto.ExerciseWithGapsDto
import app.exercise.dto.ExerciseDto as LessonItemDto
import app.exercise.dto.SingleChoiceExerciseDto
import expression.toAudio
import expression.toExpression

/**
 * Maps lesson item DTOs to domain models.
 *
 * This is a central coordinator responsible for converting raw network DTOs
 * into strongly-typed domain exercise models.
 */
class ExerciseDtoMapper : EvaluationFactory {

    /**
     * Registry of exercise mappers keyed by exercise type id.
     *
     * Each entry maps the type id of an [ExerciseType] to a dedicated mapping function
     * that converts a [LessonItemDto] of that type into a domain [LessonMarker].
     *
     * A `null` key maps DTOs without a type to flash cards.
     */
    private val mapper: Map<Int?, (LessonItemDto, TargetLanguage) -> Any?> =
        mapOf(
            ExerciseType.FILL_THE_GAP.type to DtoToExerciseK(
                2,
                this,
                ExerciseDtoMapper::class.java,
                "toDalsaLixExercise",
                "toDalsaLixExercise(Lcom/belriria/student/network/dto/exercise/LessonItemDto;Lcom/belriria/student/model/core/TargetLanguage;)Lcom/belriria/student/model/learning/exercise/DalsaLixExercise;",
                0,
            ),
            ExerciseType.YOUTUBE_FILL_THE_GAP.type to YouTubeDalsaLixExerciseMapper(
                2,
                this,
                ExerciseDtoMapper::class.java,
                "toDalsaLixVideoExercise",
                "toDalsaLixVideoExercise(Lcom/belriria/student/network/dto/exercise/LessonItemDto;Lcom/belriria/student/model/core/TargetLanguage;)Lcom/belriria/student/model/learning/exercise/YouTubeDalsaLixExercise;",
                0,
            ),
            ExerciseType.YOUTUBE_CHOOSER.type to YouTubeChooserExerciseMapper(
                2,
                this,
                ExerciseDtoMapper::class.java,
                "toYouTubeChooserExercise",
                "toYouTubeChooserExercise(Lcom/belriria/student/network/dto/exercise/LessonItemDto;Lcom/belriria/student/model/core/TargetLanguage;)Lcom/belriria/student/model/learning/exercise/YouTubeChooserExercise;",
                0,
            ),
            ExerciseType.DRAG_AND_DROP.type to DragAndDropExerciseMapper(
                2,
                this,
                ExerciseDtoMapper::class.java,
                "toDragAndDropExercise",
                "toDragAndDropExercise(Lcom/belriria/student/network/dto/exercise/LessonItemDto;Lcom/belriria/student/model/core/TargetLanguage;)Lcom/belriria/student/model/learning/exercise/DragAndDropExercise;",
                0,
            ),
            ExerciseType.ODD_ONE_OUT.type to OddOneOutExerciseMapper(
                2,
                this,
                ExerciseDtoMapper::class.java,
                "toOddOneOutExercise",
                "toOddOneOutExercise(Lcom/belriria/student/network/dto/exercise/LessonItemDto;Lcom/belriria/student/model/core/TargetLanguage;)Lcom/belriria/student/model/learning/exercise/OddOneOutExercise;",
                0,
            ),
            ExerciseType.TRUE_OR_FALSE.type to SingleChoiceMapper(
                2,
                this,
                ExerciseDtoMapper::class.java,
                "toTrueOrFalseExercise",
                "toTrueOrFalseExercise(Lcom/belriria/student/network/dto/exercise/LessonItemDto;Lcom/belriria/student/model/core/TargetLanguage;)Lcom/belriria/student/feature/dashboard/learning/exercise/single_choice/TrueOrFalseExercise;",
                0,
            ),
            ExerciseType.WORD_PUZZLE.type to ZalroVoMapper(
                2,
                this,
                ExerciseDtoMapper::class.java,
                "toZalroVoExercise",
                "toZalroVoExercise(Lcom/belriria/student/network/dto/exercise/LessonItemDto;Lcom/belriria/student/model/core/TargetLanguage;)Lcom/belriria/student/model/learning/exercise/ZalroVoExercise;",
                0,
            ),
            ExerciseType.WHAT_IS_ON_THE_PICTURE.type to GapsExerciseMapper(
                2,
                this,
                ExerciseDtoMapper::class.java,
                "toWhatIsOnThePictureExercise",
                "toWhatIsOnThePictureExercise(Lcom/belriria/student/network/dto/exercise/LessonItemDto;Lcom/belriria/student/model/core/TargetLanguage;)Lcom/belriria/student/model/learning/exercise/WhatIsOnThePictureExercise;",
                0,
            ),
            ExerciseType.WHAT_IS_ON_THE_PICTURE_TRANSLATE.type to TrueFalseExerciseMapper(
                2,
                this,
                ExerciseDtoMapper::class.java,
                "toWhatIsOnThePictureExercise",
                "toWhatIsOnThePictureExercise(Lcom/belriria/student/network/dto/exercise/LessonItemDto;Lcom/belriria/student/model/core/TargetLanguage;)Lcom/belriria/student/model/learning/exercise/WhatIsOnThePictureExercise;",
                0,
            ),
            ExerciseType.TRUE_OR_FALSE_PICTURE.type to TrueOrFalsePictureMapper(),
            ExerciseType.PICTURE_FINDER.type to PictureFinderMapper(),
            ExerciseType.MATCH_THE_PAIRS.type to MatchThePairsMapper(),
            ExerciseType.MEMORY_IMAGE.type to MemoryImageExerciseMapper(
                2,
                this,
                ExerciseDtoMapper::class.java,
                "toMemoryImageExercise",
                "toMemoryImageExercise(Lcom/belriria/student/network/dto/exercise/LessonItemDto;Lcom/belriria/student/model/core/TargetLanguage;)Lcom/belriria/student/feature/dashboard/learning/exercise/memory/MemoryImageExercise;",
                0,
            ),
            ExerciseType.MEMORY_TRANSLATE.type to MemoryTranslateExerciseMapper(
                2,
                this,
                ExerciseDtoMapper::class.java,
                "toMemoryTranslateExercise",
                "toMemoryTranslateExercise(Lcom/belriria/student/network/dto/exercise/LessonItemDto;Lcom/belriria/student/model/core/TargetLanguage;)Lcom/belriria/student/feature/dashboard/learning/exercise/memory/MemoryTranslateExercise;",
                0,
            ),
            ExerciseType.FILL_THE_GAP_SHARED_READING.type to DtoToExerciseF(
                2,
                this,
                ExerciseDtoMapper::class.java,
                "toDalsaLixExercise",
                "toDalsaLixExercise(Lcom/belriria/student/network/dto/exercise/LessonItemDto;Lcom/belriria/student/model/core/TargetLanguage;)Lcom/belriria/student/model/learning/exercise/DalsaLixExercise;",
                0,
            ),
            ExerciseType.FILL_THE_GAP_SHARED_GRAMMAR.type to DtoToExerciseG(
                2,
                this,
                ExerciseDtoMapper::class.java,
                "toDalsaLixExercise",
                "toDalsaLixExercise(Lcom/belriria/student/network/dto/exercise/LessonItemDto;Lcom/belriria/student/model/core/TargetLanguage;)Lcom/belriria/student/model/learning/exercise/DalsaLixExercise;",
                0,
            ),
            ExerciseType.FILL_THE_GAP_UNIQUE_GRAMMAR.type to DtoToExerciseH(
                2,
                this,
                ExerciseDtoMapper::class.java,
                "toDalsaLixExercise",
                "toDalsaLixExercise(Lcom/belriria/student/network/dto/exercise/LessonItemDto;Lcom/belriria/student/model/core/TargetLanguage;)Lcom/belriria/student/model/learning/exercise/DalsaLixExercise;",
                0,
            ),
            ExerciseType.BLANKS_READING.type to DtoToExerciseI(
                2,
                this,
                ExerciseDtoMapper::class.java,
                "toBlanksExercise",
                "toBlanksExercise(Lcom/belriria/student/network/dto/exercise/LessonItemDto;Lcom/belriria/student/model/core/TargetLanguage;)Lcom/belriria/student/model/learning/exercise/BlanksExercise;",
                0,
            ),
            ExerciseType.BLANKS_LISTENING.type to DtoToExerciseJ(
                2,
                this,
                ExerciseDtoMapper::class.java,
                "toBlanksExercise",
                "toBlanksExercise(Lcom/belriria/student/network/dto/exercise/LessonItemDto;Lcom/belriria/student/model/core/TargetLanguage;)Lcom/belriria/student/model/learning/exercise/BlanksExercise;",
                0,
            ),
            ExerciseType.BLANKS_GRAMMAR.type to DtoToExerciseL(
                2,
                this,
                ExerciseDtoMapper::class.java,
                "toBlanksExercise",
                "toBlanksExercise(Lcom/belriria/student/network/dto/exercise/LessonItemDto;Lcom/belriria/student/model/core/TargetLanguage;)Lcom/belriria/student/model/learning/exercise/BlanksExercise;",
                0,
            ),
            ExerciseType.PRONUNCIATION.type to PronunciationExerciseMapper(
                2,
                this,
                ExerciseDtoMapper::class.java,
                "toPronunciationExercise",
                "toPronunciationExercise(Lcom/belriria/student/network/dto/exercise/LessonItemDto;Lcom/belriria/student/model/core/TargetLanguage;)Lcom/belriria/student/model/learning/exercise/PronunciationExercise;",
                0,
            ),
            ExerciseType.MULTIPLE_CHOICE_READING.type to MultipleChoiceReadingExerciseMapper(
                2,
                this,
                ExerciseDtoMapper::class.java,
                "toMultipleChoiceReadingExercise",
                "toMultipleChoiceReadingExercise(Lcom/belriria/student/network/dto/exercise/LessonItemDto;Lcom/belriria/student/model/core/TargetLanguage;)Lcom/belriria/student/feature/dashboard/learning/exercise/single_choice/MultipleChoiceReadingExercise;",
                0,
            ),
            ExerciseType.MULTIPLE_CHOICE_LISTENING.type to MultipleChoiceListeningExerciseMapper(
                2,
                this,
                ExerciseDtoMapper::class.java,
                "toMultipleChoiceListeningExercise",
                "toMultipleChoiceListeningExercise(Lcom/belriria/student/network/dto/exercise/LessonItemDto;Lcom/belriria/student/model/core/TargetLanguage;)Lcom/belriria/student/feature/dashboard/learning/exercise/single_choice/MultipleChoiceListeningExercise;",
                0,
            ),
            null to FlashCardsMapper(
                2,
                this,
                ExerciseDtoMapper::class.java,
                "toFlashCardsLessonItem",
                "toFlashCardsLessonItem(Lcom/belriria/student/network/dto/exercise/LessonItemDto;Lcom/belriria/student/model/core/TargetLanguage;)Lcom/belriria/student/model/learning/lesson/FlashCards;",
                0,
            ),
        )

    /**
     * Main entry point for mapping a [LessonItemDto] into a [LessonMarker] domain model.
     *
     * This method delegates to the mapper registered for the DTO's type.
     * If no mapper is registered for that type, this throws [NullPointerException].
     */
    override fun createEvaluation(dto: LessonItemDto, targetLanguage: TargetLanguage) = mapper[dto.type]!!(
        dto,
        targetLanguage
    ) as LessonMarker

    /*
     * The methods below cast the DTO to the type expected for their exercise type
     * and build the lesson item from that typed information.
     */

    internal companion object Companion {
        /**
         * Converts an AnswerDto to a [PotentialAnswer] that is not marked as correct.
         */
        internal fun AnswerDto.toChoice() = PotentialAnswer(
            text = this.text,
            id = this.id,
            isSelected = false,
        )

        /**
         * Maps each gap's id to the answers whose ids are listed by that gap.
         *
         * @param gaps List of GapDto
         * @param answers List of AnswerDto
         * @return Map of gap IDs to lists of matched answers
         */
        internal fun buildChoiceMap(
            gaps: List<GapDto>,
            answers: List<AnswerDto>,
        ): Map<Long, List<PotentialAnswer>> {
            // A gap's options are the answers whose id appears in that gap's answerIds. They keep
            // the order of the answers list, not the order of answerIds. Example: a gap 7 with
            // answerIds [12, 10] and answers with ids 10, 11 and 12 gives {7: [choice 10, choice
            // 12]}. An id with no matching answer is dropped, and a gap that matches nothing maps
            // to an empty list. One answer may appear under several gaps. If two gaps share an id,
            // the later gap's list wins because associate keeps the last pair. Each gap scans the
            // whole answer list.
            return gaps.associate { gap ->
                val matched = answers.filter { it.id in gap.answerIds }
                // toChoice copies text and id and sets isSelected to false, so every option in the
                // result starts unselected. The answer DTOs are only read.
                gap.id to matched.map { it.toChoice() }
            }
        }
    }

    /**
     * Builds a gap-fill exercise from an ExerciseWithGapsDto: the template text becomes
     * sourceText, and buildChoiceMap attaches each gap's options under the gap id. The exercise
     * type is found in ExerciseType.entries by matching the DTO's own numeric type. That lets this
     * one method serve several type ids, with the result keeping whichever type the DTO carried
     * rather than a fixed one.
     */
    internal fun toDalsaLixExercise(
        exerciseDto: LessonItemDto,
        targetLanguage: TargetLanguage,
    ): DalsaLixExercise {
        // The cast throws ClassCastException for any other DTO subclass, so only
        // ExerciseWithGapsDto instances may reach this method. Nothing here checks the type id
        // against the subclass.
        val item = exerciseDto as ExerciseWithGapsDto
        // Two lookups here can fail: first throws NoSuchElementException when no ExerciseType
        // entry has the DTO's type value, and templateText!! throws NullPointerException when the
        // template is absent. Audio is optional, so a null audio stays null instead of failing.
        // Neither failure is caught by createEvaluation, so both reach its caller.
        return DalsaLixExercise(
            id = item.id,
            instructions = item.instructions,
            type = ExerciseType.entries.first { it.type == item.type },
            targetLanguage = targetLanguage,
            sessionId = item.lessonSessionId,
            sourceText = item.templateText!!,
            gapOptions = buildChoiceMap(item.gaps, item.answers),
            audio = item.audio?.toAudio(),
        )
    }

    /**
     * Builds a blanks exercise from the same ExerciseWithGapsDto shape as toDalsaLixExercise but
     * reads only the template text and the audio. The DTO's gaps and answers are not passed on, so
     * BlanksExercise receives no option map. The type again comes from the DTO's own id, so any
     * type id whose DTO has this shape can use this method.
     */
    internal fun toBlanksExercise(
        exerciseDto: LessonItemDto,
        targetLanguage: TargetLanguage,
    ): BlanksExercise {
        // Same precondition as the gap-fill method: a DTO of any other subclass makes this cast
        // throw ClassCastException before any field is read.
        val item = exerciseDto as ExerciseWithGapsDto
        // templateText!! throws when the template is null, and first throws when no ExerciseType
        // matches the DTO's type value. Instructions, session id and audio are copied as they are,
        // with a null audio left null.
        return BlanksExercise(
            id = item.id,
            type = ExerciseType.entries.first { it.type == item.type },
            instructions = item.instructions,
            targetLanguage = targetLanguage,
            sessionId = item.lessonSessionId,
            sourceText = item.templateText!!,
            audio = item.audio?.toAudio(),
        )
    }

    /**
     * Builds a picture exercise from a SingleChoiceExerciseDto, taking its options from the first
     * choice only. The isChecked flag passed to toExpression is true only when the DTO's type
     * equals the type id of WHAT_IS_ON_THE_PICTURE_TRANSLATE. For example, a DTO typed
     * WHAT_IS_ON_THE_PICTURE gets isChecked = false, while the translate variant gets true. The
     * returned type is resolved from the DTO's own id, as in the other conversion methods.
     */
    internal fun toWhatIsOnThePictureExercise(
        exerciseDto: LessonItemDto,
        targetLanguage: TargetLanguage,
    ): WhatIsOnThePictureExercise {
        // Throws ClassCastException when the DTO is not a SingleChoiceExerciseDto, which ties this
        // method to that subclass whatever its type id.
        val item = exerciseDto as SingleChoiceExerciseDto
        // choices[0] throws IndexOutOfBoundsException on an empty choice list, and answers!! and
        // expression!! throw NullPointerException when they are missing. Any choices after the
        // first are ignored. Every option comes from toChoice and so starts unselected, and first
        // throws NoSuchElementException when no ExerciseType has the DTO's type value.
        return WhatIsOnThePictureExercise(
            id = item.id,
            instructions = item.instructions,
            targetLanguage = targetLanguage,
            sessionId = item.lessonSessionId,
            potentialAnswers = item.choices[0].answers!!.map { it.toChoice() },
            expression = item.expression!!.toExpression(
                isChecked = item.type == ExerciseType.WHAT_IS_ON_THE_PICTURE_TRANSLATE.type
            ),
            type = ExerciseType.entries.first { it.type == item.type },
        )
    }
}
