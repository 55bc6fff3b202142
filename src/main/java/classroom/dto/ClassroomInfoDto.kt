/*
 * Carries one flag, read from key need_to_show_change_name_screen into isNeedToShowChangeName.
 */
package classroom.dto

import com.google.gson.annotations.SerializedName

data class ClassroomInfoDto(
    @SerializedName("need_to_show_change_name_screen")
    val isNeedToShowChangeName: Boolean,
)
