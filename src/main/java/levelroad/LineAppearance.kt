package levelroad

/** Where a level-road line segment sits: the first one, a filled or unfilled middle one, or the last one. */
enum class LineAppearance {
    START,
    MIDDLE_FILLED,
    MIDDLE_UNFILLED,
    END,
}
