package app.course.chooser

import app.model.Marker

/** A level the user can start at or be placed on: its [level] number, icon, title and subtitle. */
interface LevelResource : Marker {
    val level: Int
    val iconRes: Int?
    val titleRes: Int?
    val subtitleRes: Int?
}
