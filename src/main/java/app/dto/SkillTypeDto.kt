/*
 * Gson model pairing a skill type's key string with its name.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class SkillTypeDto(
    @SerializedName("key")
    val key: String,
    @SerializedName("name")
    val name: String
)
