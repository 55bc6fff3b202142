/*
 * Models the fixed set of lesson list entries (group headers, lessons, next level, bonus group,
 * topic) as immutable data variants, so a `when` over LessonItem must cover all five.
 */
package lesson2

/**
 * The base keeps the id private, so callers read each variant's own public id, which every
 * subclass passes up unchanged.
 */
sealed class LessonItem(private val id: Long) {

    data class LessonGroup(
        val id: Long,
        val title: String,
        val subTitle: String,
        val lessonGroupNumber: Int,
    ) : LessonItem(id)

    data class LessonData(
        val id: Long,
        val title: String,
        val subTitle: String?,
        val lessonType: LessonType2,
    ) : LessonItem(id)

    data class NextLevel(val id: Long, val title: String, val subTitle: String) : LessonItem(id)

    data class BonusLessonsGroup(val id: Long, val title: String, val subTitle: String) : LessonItem(id)

    data class Topic(val id: Long, val title: String, val subTitle: String?, val levelContentHeaderIcon: LevelContentHeaderIcon) : LessonItem(id)
}
