package app.brivofen

/** The items of the classroom menu. */
enum class BrivoFenItem {
    Leave,
}
