package app.model

/**
 * The kinds of exercise in a lesson. [type] is the server's id of the kind: the `type` field of the
 * exercise DTOs (`app.exercise.dto.ExerciseDto.type`), by which `ExerciseDtoMapper` picks the mapper.
 */
enum class ExerciseType(val type: Int) : Entity {
    FILL_THE_GAP(1),
    YOUTUBE_FILL_THE_GAP(8),
    YOUTUBE_CHOOSER(9),
    DRAG_AND_DROP(10),
    ODD_ONE_OUT(11),
    TRUE_OR_FALSE(12),
    WORD_PUZZLE(13),
    WHAT_IS_ON_THE_PICTURE(14),
    WHAT_IS_ON_THE_PICTURE_TRANSLATE(15),
    TRUE_OR_FALSE_PICTURE(16),
    PICTURE_FINDER(17),
    MATCH_THE_PAIRS(18),
    MEMORY_IMAGE(19),
    MEMORY_TRANSLATE(20),
    FILL_THE_GAP_SHARED_READING(21),
    FILL_THE_GAP_SHARED_GRAMMAR(22),
    FILL_THE_GAP_UNIQUE_GRAMMAR(23),
    BLANKS_READING(24),
    BLANKS_LISTENING(25),
    BLANKS_GRAMMAR(26),
    PRONUNCIATION(27),
    MULTIPLE_CHOICE_READING(28),
    MULTIPLE_CHOICE_LISTENING(29),
;

    override val id: Long get() = type.toLong()

    override val typeName: String get() = name
}
