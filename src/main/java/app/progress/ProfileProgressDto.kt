/*
 * Gson-mapped overall star totals together with a per-language breakdown of LanguageProgressDto
 * entries. Equality needs both totals to match and the lists to be equal element by element in
 * order.
 */
package app.progress

import com.google.gson.annotations.SerializedName

class ProfileProgressDto {

    @SerializedName("max_stars")
    var maxStars: Int = 0
        private set

    @SerializedName("current_stars")
    var currentStars: Int = 0
        private set

    /**
     * If the key is absent from the JSON, this lateinit field stays unset, and equals, hashCode
     * and toString then throw.
     */
    @SerializedName("language_progress")
    lateinit var languageProgress: List<LanguageProgressDto>
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileProgressDto) return false

        if (maxStars != other.maxStars) return false
        if (currentStars != other.currentStars) return false
        if (languageProgress != other.languageProgress) return false

        return true
    }

    override fun hashCode(): Int {
        var result = maxStars
        result = 31 * result + currentStars
        // The list's hash depends on each LanguageProgressDto hash and on their order, so
        // reordering the entries changes the result.
        result = 31 * result + languageProgress.hashCode()
        return result
    }

    override fun toString(): String {
        return "ProfileProgressDto(" +
                "maxStars=$maxStars, " +
                "currentStars=$currentStars, " +
                "languageProgress=$languageProgress" +
                ")"
    }
}
