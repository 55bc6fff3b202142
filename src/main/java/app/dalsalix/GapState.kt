package app.dalsalix

/** The display state of a gap in a fill-the-gap text (its [name] is stored in the gap's span annotation). */
enum class GapState {
    Empty,
    EmptyHighlighted,
    Filled,
    FilledHighlighted,
    Correct,
    Incorrect,
}
