/*
 * Gson-mapped star progress for one learned language, plus a flag read from "is_new_profile".
 * Equality covers all four fields, and both the comparison and the hash visit them in the order
 * maxStars, collectedStars, languageId, flag rather than declaration order.
 */
package app.progress

import com.google.gson.annotations.SerializedName

class LanguageProgressDto {

    @SerializedName("learned_language_id")
    var languageId: Int = 0
        private set

    @SerializedName("max_stars")
    var maxStars: Int = 0
        private set

    @SerializedName("collected_stars")
    var collectedStars: Int = 0
        private set

    /**
     * The Kotlin name differs from the JSON key; the value stays false when the key is absent.
     */
    @SerializedName("is_new_profile")
    var isNewLanguage: Boolean = false
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LanguageProgressDto) return false

        if (maxStars != other.maxStars) return false
        if (collectedStars != other.collectedStars) return false
        if (languageId != other.languageId) return false
        if (isNewLanguage != other.isNewLanguage) return false

        return true
    }

    override fun hashCode(): Int {
        var result = maxStars
        result = 31 * result + collectedStars
        result = 31 * result + languageId
        // Boolean.hashCode yields 1231 for true and 1237 for false, so the two flag values give
        // different hashes.
        result = 31 * result + isNewLanguage.hashCode()
        return result
    }

    override fun toString(): String {
        return "LanguageProgressDto(" +
                "maxStars=$maxStars, " +
                "collectedStars=$collectedStars, " +
                "languageId=$languageId, " +
                "isNewLanguage=$isNewLanguage" +
                ")"
    }
}
