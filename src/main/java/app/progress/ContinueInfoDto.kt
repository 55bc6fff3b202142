/*
 * Holds a single lesson id read by Gson from "next_lesson_id"; two instances are equal exactly
 * when their ids match, and the hash is that id's own hash.
 */
package app.progress

import com.google.gson.annotations.SerializedName

class ContinueInfoDto {

    /**
     * The private setter stops other code from assigning it; Gson fills the field by reflection,
     * and it stays 0 when the key is absent.
     */
    @SerializedName("next_lesson_id")
    var nextLessonId: Long = 0
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContinueInfoDto) return false

        if (nextLessonId != other.nextLessonId) return false

        return true
    }

    override fun hashCode(): Int {
        return nextLessonId.hashCode()
    }

    override fun toString(): String {
        return "ContinueInfoDto(" +
                "nextLessonId=$nextLessonId" +
                ")"
    }
}
