/*
 * Wraps one optional string resource id, null unless one is given.
 */
package app.studyplan

import androidx.annotation.StringRes

data class StudyPlanContentRow(
    @StringRes val contentRes: Int? = null
)
