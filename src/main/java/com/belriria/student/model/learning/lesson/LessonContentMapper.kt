/*
 * Maps a lesson content DTO to its domain component. Text is passed through, and in tables each
 * row drops cells whose text is null.
 */
package com.belriria.student.model.learning.lesson

import app.dto.ContentType
import app.dto.LessonContentComponentDto

fun LessonContentComponentDto.toLessonContentComponent() : LessonContentComponent {
    return when (type) {
        ContentType.TEXT -> {
            LessonContentComponent.TextComponent(text!!)
        }
        ContentType.TABLE -> {
            // Filtering is per row, so a row whose cells all lack text stays in the table as an
            // empty row.
            val content = table!!.rows.map { it.filter { map -> map.text != null } }

            LessonContentComponent.TableComponent(table!!.copy(rows = content))
        }
    }
}
