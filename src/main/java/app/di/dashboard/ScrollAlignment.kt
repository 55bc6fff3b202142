package app.di.dashboard

/** Where a scrolled-to item ends up in the list: at the top or in the centre. */
enum class ScrollAlignment {
    TOP,
    CENTER,
}
