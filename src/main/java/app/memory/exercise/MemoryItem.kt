/*
 * Parcelable card content: an id, optional text, image and audio, and a MemoryItemPart. Parcelize
 * generates the parceling code.
 */
package app.memory.exercise

import com.belriria.student.model.learning.exercise.Audio
import com.belriria.student.model.learning.exercise.Image
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MemoryItem(
        val id: Long,
        val text: String?,
        val image: Image?,
        val audio: Audio?,
        val part: MemoryItemPart
) : Parcelable
