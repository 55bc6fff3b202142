/*
 * Describes one level as a list entry: its number, its titles, its star progress, its name details
 * and whether it is available; the subtitle may be null.
 */
package app.learning.progress

import com.belriria.student.model.user.LevelNameDetails

data class LevelProgression(
    val level: Int,
    val title: String,
    val subTitle: String?,
    val progress: Progress,
    val levelNameDetails: LevelNameDetails,
    val isAvailable: Boolean,
)
